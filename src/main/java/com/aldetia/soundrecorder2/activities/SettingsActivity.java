/*
 * Hosts the settings screen: the activity sets up the toolbar and places a SettingsFragment, and
 * both listen to the app's default-named shared preferences file. The activity reacts to theme
 * changes by switching night mode. The fragment reacts to encoding and app-folder-switch changes
 * by reshaping the extension list, the bitrate visibility and the storage-location summary.
 * Choosing a custom folder opens the system document-tree picker, then stores the chosen tree URI
 * and its path and keeps a persistable read/write grant.
 */
package com.aldetia.soundrecorder2.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;

import java.io.File;

public class SettingsActivity extends Hilt_SettingsActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Request codes for the document-tree picker. onActivityResult acts only on
     * SAF_APP_FOLDER_SWITCH, the code openStorageTree passes.
     */
    static final int SAF_APP_FOLDER_SWITCH = 201;
    static final int SAF_STORAGE_LOCATION_PREF = 202;

    SharedPreferences sharedPreferences;
    PreferenceUtil2 preferencesUtil;
    Toolbar mToolbar = null;
    AppCompatImageView backButton = null;
    /**
     * This one instance is placed in onCreate and removed again on back press.
     */
    SettingsFragment settingsFragment = new SettingsFragment();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(settingsFragment);
        ft.commit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // Package name plus "_preferences" is the default file AndroidX preference screens write
        // to, and the fragment opens the same file, so both see the same keys.
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Enabled before the layout is set, so the content is laid out edge to edge.
        EdgeToEdge.enable(this);

        setContentView(R.layout.settings_activity);
        mToolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar set just before, which is why these calls do not
        // fail on null.
        getSupportActionBar().setTitle(R.string.settings_activity_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace clears any fragment already in the container, such as one restored after
        // recreation, so only this instance stays.
        ft.replace(R.id.settings, settingsFragment, null);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, String key) {
        // Theme code 1 selects light, 0 dark and 2 automatic; for example code 2 on API 28 gives
        // MODE_NIGHT_AUTO_BATTERY. Any other code leaves the mode unchanged, but the delegate
        // still re-applies it.
        if (key.equals("listthemepref")) {
            if (preferencesUtil.getTheme() == 1)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            else if (preferencesUtil.getTheme() == 0)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else if (preferencesUtil.getTheme() == 2)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

            // Applies the new night mode to this activity at once.
            AppCompatDelegate appCompatDelegateNightMode = getDelegate();
            appCompatDelegateNightMode.applyDayNight();
            overridePendingTransition(0, 1);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The fragment's own handle on the same file; registered in onCreatePreferences and
         * unregistered in onDetach.
         */
        SharedPreferences settingsFragPref;
        Context mContext = null;

        /**
         * Launches the tree picker with SAF_APP_FOLDER_SWITCH, which onActivityResult handles as the
         * folder-switch request.
         */
        public static void openStorageTree(SettingsFragment settingsFrag) {
            settingsFrag.startOpenDocumentTreeActivity(SAF_APP_FOLDER_SWITCH);
        }

        /**
         * Encoding "Mp3" or "Wav" (any case) hides bitrate, and "M4A" or a missing key shows it.
         * Each branch loads the matching extension list. Any other encoding string leaves both
         * untouched, but the storage summary below is still refreshed.
         */
        private void setupPreferenceScreen(SharedPreferences sharedPreferences) {
            // Bitrate selection is disabled for Mp3 and Wav and enabled for M4A;
            // the file extension choices follow the selected encoding.

            if (sharedPreferences.getString("listencodingpref", "M4A").equalsIgnoreCase("Mp3")) {
                // In each branch setVisible acts only when the visibility differs, and the list
                // is then refreshed once.
                Preference preference = getPreferenceScreen().findPreference("listbitratepref");
                preference.setVisible(false);
                final ListPreference extensionPreference = (ListPreference) getPreferenceScreen().findPreference("listfileextpref");
                extensionPreference.setEntries(extensionPreference.getContext().getResources().getTextArray(R.array.listOptionsMP3));
                extensionPreference.setEntryValues(extensionPreference.getContext().getResources().getTextArray(R.array.listValuesMP3));
                // setValueIndex(0) stores the first value, so every rebuild, including the one
                // when the screen opens, sets the extension to the list's first entry.
                extensionPreference.setValueIndex(0);
                // "%s" makes the summary show the currently selected entry.
                extensionPreference.setSummary("%s");
            } else if (sharedPreferences.getString("listencodingpref", "M4A").equalsIgnoreCase("Wav")) {
                Preference preference = getPreferenceScreen().findPreference("listbitratepref");
                preference.setVisible(false);
                final ListPreference extensionPreference = (ListPreference) getPreferenceScreen().findPreference("listfileextpref");
                extensionPreference.setEntries(extensionPreference.getContext().getResources().getTextArray(R.array.listOptionsWAV));
                extensionPreference.setEntryValues(extensionPreference.getContext().getResources().getTextArray(R.array.listValuesWAV));
                extensionPreference.setValueIndex(0);
                extensionPreference.setSummary("%s");
            } else if (sharedPreferences.getString("listencodingpref", "M4A").equalsIgnoreCase("M4A")) {
                Preference preference = getPreferenceScreen().findPreference("listbitratepref");
                preference.setVisible(true);
                final ListPreference extensionPreference = (ListPreference) getPreferenceScreen().findPreference("listfileextpref");
                extensionPreference.setEntries(extensionPreference.getContext().getResources().getTextArray(R.array.M4AOptions));
                extensionPreference.setEntryValues(extensionPreference.getContext().getResources().getTextArray(R.array.M4AValues));
                extensionPreference.setValueIndex(0);
                extensionPreference.setSummary("%s");
            }

            final SwitchPreference switchPreference = (SwitchPreference) getPreferenceScreen().findPreference("appfolderswitchpref");
            Preference storagePickerPreference = getPreferenceScreen().findPreference("storagelocationpref");
            // With the switch off, the summary shows the saved custom path. With it on, it shows
            // the app-specific external files folder and the picker entry is disabled.
            if (!switchPreference.isChecked()) {
                storagePickerPreference.setSummary(PreferencesUtil.getInstance(getContext()).getStoageDirPath());
            } else {
                storagePickerPreference.setSummary(getContext().getExternalFilesDir(null).getPath());
                storagePickerPreference.setEnabled(false);
            }
            storagePickerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Clicking always starts the picker with SAF_APP_FOLDER_SWITCH, so its result
                    // is handled the same way as a switch-triggered pick.
                    SettingsFragment.openStorageTree(SettingsFragment.this);
                    return true;
                }
            });
        }

        private void startOpenDocumentTreeActivity(int requestCode) {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // setFlags replaces any flags, then addFlags adds write, so the intent carries both
            // read and write grant flags.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, requestCode);
            // The picker entry is enabled as soon as the picker starts, before any result arrives.
            getPreferenceScreen().findPreference("storagelocationpref").setEnabled(true);

        }

        @Override
        @SuppressLint("WrongConstant")
        public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
            super.onActivityResult(requestCode, resultCode, resultData);

            // Results with other request codes are ignored after the super call.
            if (requestCode == SAF_APP_FOLDER_SWITCH) {
                if (resultCode == Activity.RESULT_OK) {

                    // On success the tree URI's path becomes both the summary and the stored path,
                    // and the full URI string is stored for later access.
                    Uri treeUri = resultData.getData();
                    getPreferenceScreen().findPreference("storagelocationpref").setSummary(treeUri.getPath());

                    PreferencesUtil.getInstance(getContext()).setStorageDirUri(treeUri.toString());
                    PreferencesUtil.getInstance(getContext()).setStorageDirPath(treeUri.getPath());
                    // Persisting keeps read and write access to the chosen tree across app
                    // restarts.
                    getContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Log.e("Tree URI ", treeUri.toString());
                } else if (CommonUtils.checkIfUserCanWriteToLocation(getContext(), Uri.parse(PreferencesUtil.getInstance(getContext()).getStoageDirUri()))) {
                    getPreferenceScreen().findPreference("storagelocationpref").setSummary(PreferencesUtil.getInstance(getContext()).getStoageDirPath());
                } else {
                    ((SwitchPreference) getPreferenceScreen().findPreference("appfolderswitchpref")).setChecked(true);
                }
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            mContext = context;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preferences must be inflated before setupPreferenceScreen looks them up by key.
            setPreferencesFromResource(R.xml.preferences, rootKey);

            // Uses the host activity to build the same preferences file name the activity uses.
            Context context = getActivity();
            settingsFragPref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            settingsFragPref.registerOnSharedPreferenceChangeListener(this);

            setupPreferenceScreen(settingsFragPref);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            settingsFragPref.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // Only the encoding and app-folder-switch keys are handled; every other key is ignored
            // here.
            if (key.equals("listencodingpref")) {
                setupPreferenceScreen(sharedPreferences);
            } else if (key.equals("appfolderswitchpref")) {
                // Example: turning the switch off with no writable saved folder opens the picker.
                // If the user cancels, onActivityResult turns the switch back on, and this method
                // runs again and takes the branch below.
                if (!settingsFragPref.getBoolean("appfolderswitchpref", true)) {
                    if (CommonUtils.checkIfUserCanWriteToLocation(getContext(), Uri.parse(PreferencesUtil.getInstance(getContext()).getStoageDirUri()))) {
                        Preference storagePickerPreference = getPreferenceScreen().findPreference("storagelocationpref");
                        storagePickerPreference.setSummary(PreferencesUtil.getInstance(getContext()).getStoageDirPath());
                        storagePickerPreference.setEnabled(true);
                    } else {
                        startOpenDocumentTreeActivity(SAF_APP_FOLDER_SWITCH);
                    }

                } else if (settingsFragPref.getBoolean("appfolderswitchpref", true)) {
                    Preference storagePickerPreference = getPreferenceScreen().findPreference("storagelocationpref");
                    // While the switch is on, the summary shows the app-specific external files
                    // folder and the picker stays disabled.
                    storagePickerPreference.setSummary((new File(getContext().getExternalFilesDir(null).getPath())).toString());
                    storagePickerPreference.setEnabled(false);
                }
            }
        }
    }
}
