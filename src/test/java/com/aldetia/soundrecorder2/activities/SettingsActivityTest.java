/*
 * Robolectric tests of SettingsActivity opened from MainActivity's drawer. open launches
 * MainActivity, takes the intent its settings item starts and builds SettingsActivity from it.
 * Each test then sets preferences through the settings fragment and checks PreferencesUtil,
 * visibility, summaries or the resulting configuration. Folder choice goes through the system tree
 * picker: pickFolder takes the pending picker start and hands back a chosen result. tearDown
 * resets the process-wide night mode, destroys both activities and resets the app singletons.
 */
package com.aldetia.soundrecorder2.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings as opened from the drawer: recorder settings, encoding rules, theme, storage folder and its fallback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * A document-tree URI as the folder picker returns it. Its encoded path reads
     * /tree/primary:Recordings, the path the tests expect to be stored.
     */
    private static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ARecordings");
    /**
     * The launching MainActivity; tearDown destroys it after the settings screen.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @After
    public void tearDown() throws Exception {
        // The default night mode is static for the whole process, so it is reset before the next
        // test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        if (controller != null) controller.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // Closes and forgets the database and resets the preference helper, so the next test reads
        // fresh preferences.
        Host.forgetAppSingletons();
    }

    @Test
    public void opensFromDrawerAndRecorderSettingsReachPreferences() {
        open();
        assertEquals(activity.getString(R.string.settings_activity_name), activity.getSupportActionBar().getTitle().toString());
        // Every list preference needs entry and value arrays of equal length and a current value
        // that is one of its values.
        for (String key : new String[]{"listencodingpref", "listbitratepref", "listfileextpref", "listsmplratepref", "listsourcepref", "listthemepref"}) {
            ListPreference list = pref(key);
            assertEquals(key, list.getEntries().length, list.getEntryValues().length);
            assertTrue(key, list.findIndexOfValue(list.getValue()) >= 0);
        }
        // setValue writes the shared preference, which preferencesUtil reads back below.
        pref("listbitratepref", ListPreference.class).setValue("128000");
        pref("listsmplratepref", ListPreference.class).setValue("16000");
        pref("listsourcepref", ListPreference.class).setValue("CAMCORDER");
        assertEquals("128000", activity.preferencesUtil.getBitrate());
        assertEquals("16000", activity.preferencesUtil.getSamplingRate());
        assertEquals("CAMCORDER", activity.preferencesUtil.getAudioSource());
        // The up arrow finishes the settings screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void encodingHidesBitrateAndSwapsExtensions() {
        open();
        ListPreference encoding = pref("listencodingpref");
        ListPreference extension = pref("listfileextpref");
        // Mp3 hides the bitrate choice and narrows the extension list to one entry.
        encoding.setValue("Mp3");
        assertFalse(pref("listbitratepref").isVisible());
        assertArrayEquals(new CharSequence[]{".mp3"}, extension.getEntries());
        // The stored extension has no dot, while the entry shows ".mp3".
        assertEquals("mp3", activity.preferencesUtil.getExt());
        // Wav hides bitrate as well; only M4A shows it again below.
        encoding.setValue("Wav");
        assertFalse(pref("listbitratepref").isVisible());
        assertEquals("wav", activity.preferencesUtil.getExt());
        encoding.setValue("M4A");
        assertTrue(pref("listbitratepref").isVisible());
        assertArrayEquals(new CharSequence[]{".m4a"}, extension.getEntries());
        assertEquals("m4a", activity.preferencesUtil.getExt());
        assertEquals("M4A", activity.preferencesUtil.getPreferredEncoding());
    }

    @Test
    public void themeIsAppliedAtOnce() throws Exception {
        // Activities that other tests in this JVM left open would be recreated in the new mode too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Opened after clearing the delegates, so only this test's activities follow the mode
        // changes.
        open();
        chooseTheme("Dark", AppCompatDelegate.MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_YES);
        chooseTheme("Light", AppCompatDelegate.MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_NO);
        // Follow-system takes the emulated device's mode, which is not night here.
        chooseTheme("Default", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, Configuration.UI_MODE_NIGHT_NO);
    }

    @Test
    public void folderPickedThroughPickerIsKeptAndAppFolderSwitchesBack() {
        open();
        // Turning the app-folder switch off starts the system folder picker, which pickFolder
        // answers.
        pref("appfolderswitchpref", SwitchPreference.class).setChecked(false);
        // The read and write grant flags let the app keep a persistable permission on the returned
        // tree.
        pickFolder(Activity.RESULT_OK, new Intent().setData(TREE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        PreferencesUtil prefs = PreferencesUtil.getInstance(activity);
        assertEquals(TREE.toString(), prefs.getStoageDirUri());
        assertEquals("/tree/primary:Recordings", prefs.getStoageDirPath());
        // A persisted permission on the tree shows the app kept access across restarts.
        assertEquals(TREE, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        Preference location = pref("storagelocationpref");
        assertEquals("/tree/primary:Recordings", location.getSummary().toString());
        assertTrue(location.isEnabled());
        // Clicking the location preference starts the picker again.
        location.getOnPreferenceClickListener().onPreferenceClick(location);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Turning the switch back on shows the app's external files folder in the summary and
        // disables the location choice.
        pref("appfolderswitchpref", SwitchPreference.class).setChecked(true);
        assertEquals(activity.getExternalFilesDir(null).getPath(), location.getSummary().toString());
        assertFalse(location.isEnabled());
        assertTrue(prefs.isAppFolderStorageEnabled());
    }

    @Test
    public void unwritableFolderFallsBackToAppFolderUnlessStoredOneIsWritable() {
        // Stored before opening, with no permission persisted for it, so this folder cannot be
        // written.
        PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setStorageDirUri(TREE.toString());
        open();
        SwitchPreference appFolder = pref("appfolderswitchpref");
        appFolder.setChecked(false);
        // Cancelling the picker while the stored folder is unwritable turns the app-folder switch
        // back on.
        pickFolder(Activity.RESULT_CANCELED, null);
        assertTrue(appFolder.isChecked());
        assertTrue(PreferencesUtil.getInstance(activity).isAppFolderStorageEnabled());
        assertFalse(pref("storagelocationpref").isEnabled());

        File writable = activity.getFilesDir();
        // A file URI to the app's own files folder, which the app can write.
        PreferencesUtil.getInstance(activity).setStorageDirUri(Uri.fromFile(writable).toString());
        PreferencesUtil.getInstance(activity).setStorageDirPath(writable.getPath());
        appFolder.setChecked(false);
        // With a writable stored folder, turning the switch off starts no picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Preference location = pref("storagelocationpref");
        assertEquals(writable.getPath(), location.getSummary().toString());
        location.getOnPreferenceClickListener().onPreferenceClick(location);
        // Cancelling a repick keeps the writable folder and leaves the switch off.
        pickFolder(Activity.RESULT_CANCELED, null);
        assertFalse(appFolder.isChecked());
        assertEquals(writable.getPath(), location.getSummary().toString());
    }

    @Test
    public void storageDialogFromRecorderSavesPickedFolder() {
        // The default preferences file is the package name plus "_preferences". commit writes
        // synchronously, so the launch below sees the switch off.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean("appfolderswitchpref", false).commit();
        // Both permissions are granted so the record button gets past its permission checks to the
        // storage dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        main = Host.launch();
        MainActivity host = main.get();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.recorder_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.message_txt_view).getVisibility());
        // Confirming without a folder only shows a toast; the dialog stays open.
        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals("Select storage folder", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.choose_storage_layout).performClick();
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Delivers the picker result to MainActivity. Once a folder is chosen, the dialog hides
        // its message.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(TREE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.message_txt_view).getVisibility());
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a folder chosen, confirming closes the dialog and saves both the URI and its path.
        assertFalse(dialog.isShowing());
        assertEquals(TREE.toString(), PreferencesUtil.getInstance(host).getStoageDirUri());
        assertEquals("/tree/primary:Recordings", PreferencesUtil.getInstance(host).getStoageDirPath());
    }

    /** The screen is recreated in the new night mode. */
    private void chooseTheme(String value, int nightMode, int uiMode) {
        pref("listthemepref", ListPreference.class).setValue(value);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read from the controller again after the theme change has been
        // processed.
        activity = controller.get();
        assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode());
        // Masking keeps only the night bits, so the check compares day against night and nothing
        // else.
        assertEquals(uiMode, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    private void open() {
        main = Host.launch();
        shadowOf(Looper.getMainLooper()).idle();
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the settings item only records the intent it starts. The settings
        // screen is built from that intent by hand.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared so later started-activity checks do not see this intent.
        shadowOf(main.get()).clearNextStartedActivities();
        controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The folder picker was started with request 201; the system hands back this result. */
    private void pickFolder(int resultCode, Intent data) {
        // A picker start must be pending; with none, getNextStartedActivityForResult returns null
        // and this line throws.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Preference> T pref(String key) {
        return (T) ((PreferenceGroup) activity.settingsFragment.getPreferenceScreen()).findPreference(key);
    }

    /**
     * The Class form checks the type at once, for chained calls where no assignment decides the
     * type.
     */
    private <T extends Preference> T pref(String key, Class<T> type) {
        return type.cast(pref(key));
    }
}
