/*
 * Drives the app's Recorder tab under Robolectric, running the recording service inside the test
 * thread the way the system would. Each test calls launch, then uses click to press views; click
 * hands every service intent the press produced to deliver. deliver feeds those intents, in order,
 * to one RecorderService controller, so a single service instance sees every start, pause, save
 * and abort command. waitFor idles the main looper between real sleeps so that database writes
 * made on other threads can land. The records LiveData tracks the row count of the recordings
 * table. tearDown destroys the service before the activity.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.dialog.StorageErrorDialogBox;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService;
import com.aldetia.soundrecorder2.utils.PermissionUtil;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The Recorder tab of the launched app, with the service it starts run as the system would. */
@RunWith(RobolectricTestRunner.class)
public class RecorderFragmentTest {
    /**
     * The application object supplies strings, permission grants, the queue of started services
     * and the external files folder the recordings are written to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    /**
     * Stays null until deliver sees the first recorder intent;
     * startNeedsPermissionAndStorageFolder relies on that to show no service was ever built.
     */
    private ServiceController<RecorderService> service;
    private MainActivity activity;
    /** Rows in the recordings table, kept or not yet. */
    private LiveData<Integer> records;

    @After
    public void tearDown() throws Exception {
        // The service goes first, then the activity walks pause, stop and destroy in lifecycle
        // order; Host.forgetAppSingletons runs after both.
        if (service != null) service.destroy();
        if (main != null) main.pause().stop().destroy();
        Host.forgetAppSingletons();
    }

    @Test
    public void tabShowsStateAndTimerWhileRecordingAndSaves() throws Exception {
        launch(true);
        TextView timer = activity.findViewById(R.id.timer_textview);
        assertEquals(app.getString(R.string.recorder_prompt), state());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.save_imageview).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.info_avalibale_space_txtview)).getText().toString()
                .matches("Available space: .*\\d.*"));
        // The first press starts a take; the timer must then tick past 00:00:00 before the
        // recording state counts as reached.
        click(R.id.recorder_fab);
        waitFor(() -> app.getString(R.string.recording_prompt).equals(state()) && !"00:00:00".equals(timer.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.abort_imageview).getVisibility());
        click(R.id.recorder_fab);
        assertEquals(app.getString(R.string.paused_prompt), state());
        click(R.id.recorder_fab);
        assertEquals(app.getString(R.string.recording_prompt), state());
        // The take's file already exists while recording, so it can be looked up by its Rec_
        // prefix.
        File take = recordings()[0];
        // Registers a duration of 1500 ms for the take's Uri, so that metadata reads made during
        // the save return a duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(take)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        click(R.id.save_imageview);
        waitFor(() -> app.getString(R.string.recorder_prompt).equals(state()));
        assertEquals(take.getName() + " saved", ShadowToast.getTextOfLatestToast());
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.abort_imageview).getVisibility());
        // The saved take ends up as exactly one row in the recordings table.
        waitFor(() -> Integer.valueOf(1).equals(records.getValue()));
    }

    @Test
    public void abortFromTabDiscardsPausedTake() throws Exception {
        launch(true);
        click(R.id.recorder_fab);
        click(R.id.recorder_fab);
        assertEquals(app.getString(R.string.paused_prompt), state());
        // A paused take already has both its file on disk and its row, before anything is saved.
        assertEquals(1, recordings().length);
        waitFor(() -> Integer.valueOf(1).equals(records.getValue()));
        click(R.id.abort_imageview);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        deliver();
        waitFor(() -> recordings().length == 0 && Integer.valueOf(0).equals(records.getValue()));
        assertEquals(app.getString(R.string.recorder_prompt), state());
    }

    /** Without the microphone permission nothing starts; nor without a storage folder when the app folder is off. */
    @Test
    public void startNeedsPermissionAndStorageFolder() throws Exception {
        launch(false);
        click(R.id.recorder_fab);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PermissionUtil.permissions33, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permission_required), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(PermissionUtil.permissions33);
        // With the app folder preference off and no storage folder chosen, a start press must open
        // the storage error dialog instead; commit writes the change before the click reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appfolderswitchpref", false).commit();
        click(R.id.recorder_fab);
        // Fetches the fragment that the pager holds at position 0, the recorder tab, so that its
        // child dialog can be found.
        RecorderFragment tab = (RecorderFragment) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()
                .instantiateItem(activity.findViewById(R.id.view_pager), 0);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag(StorageErrorDialogBox.class.getSimpleName()));
        assertNull(service);
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void launch(boolean granted) {
        // Grants microphone and notification permissions before launch, so that the first fab
        // press records instead of asking.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        main = Host.launch();
        activity = main.get();
        records = VoiceRecordsDatabase.Companion.getInstance(app).getRecordsDao().getRecordsCount();
        // An empty observer keeps the LiveData active, so getValue follows the table.
        records.observeForever(count -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the services that the launch started, because deliver asserts that every intent
        // it sees targets RecorderService.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the launch itself starts are not the recorder's
        }
    }

    /** Clicks after the view model's debounce window, then runs the recorder service intents it sent. */
    private void click(int id) {
        // Advances 10 ms of looper time, so that two presses in a row do not fall inside the same
        // debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        activity.findViewById(id).performClick();
        deliver();
    }

    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(RecorderService.class.getName(), sent.getComponent().getClassName());
            // The first intent builds and creates the service; later ones reuse the same
            // controller with the new intent, so the service state carries over.
            service = service == null ? Robolectric.buildService(RecorderService.class, sent).create() : service.withIntent(sent);
            // Runs onStartCommand with flags 0 and start id 1.
            service.startCommand(0, 1);
        }
        // Gives 200 ms of looper time for the posted UI updates, such as the state text and the
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String state() {
        return ((TextView) activity.findViewById(R.id.recorder_state_textview)).getText().toString();
    }

    private File[] recordings() {
        return app.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("Rec_"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the looper and sleeping 20 ms, about 10 s in all; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
