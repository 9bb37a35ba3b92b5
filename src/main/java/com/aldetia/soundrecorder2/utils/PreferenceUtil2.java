/*
 * Wraps one SharedPreferences file that stores recording settings, cloud drive state, the storage
 * location, launch and version bookkeeping, and an anonymous user id. Each getter reads a key with
 * a fixed default. Each setter writes with apply(), which updates memory at once and saves to disk
 * in the background. The key strings are set in the constructor, and changing one orphans any
 * values already saved under the old string.
 */
package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Defines application's preferences.
 *
 */
public final class PreferenceUtil2 {

    private final String AUDIO_SOURCE ;
    private final String ENCODING ;

    private final String BITRATE ;

    private final String SAMPLING_RATE ;

    private final String FILE_EXTENSION ;

    private final String INTRO_SHOWN ;


    private final String APP_VERSION_CODE ;
    private final String WHATS_NEW_DIALOG_SHOWN ;
    private final String GOOGLE_DRIVE_ACCOUNT_NAME ;
    private final String GOOGLE_DRIVE_SIGNEDIN ;
    private final String GOOGLE_DRIVE_FOLDERID ;
    private final String GOOGLE_DRIVE_FOLDERNAME ;
    private final String IS_MIGRATION_COMPLETED ;
    private final String IS_RECORDING ;
    private final String APP_LAUNCH_COUNT ;
    private final String IS_REVIEW_DIALOG_DISPLAYED ;
    private final String STORAGE_DIR_URI ;
    private final String STORAGE_DIR_PATH ;
    private final String CLOUD_DRIVE_LOGIN_STATE ;
    private final String auto_sync ;
    private final String sync_over_unmetered_network ;
    private final String sync_frequency ;
    private final String APP_VERSION ;
    private final String PERF_USER_ID ;

    private Context mContext;
    private SharedPreferences mPreferences;

    /**
     * Keeps the given context and opens the preferences file once, so every later read and write
     * goes through the same SharedPreferences object.
     */
    public PreferenceUtil2(final Context context) {
        super();
        AUDIO_SOURCE = "listsourcepref";
        ENCODING = "listencodingpref";
        BITRATE = "listbitratepref";
        SAMPLING_RATE = "listsmplratepref";
        FILE_EXTENSION = "listfileextpref";
        INTRO_SHOWN = "intro_shown";
        APP_VERSION_CODE = "app_version";
        WHATS_NEW_DIALOG_SHOWN = "whats_new_dialog_shown";
        GOOGLE_DRIVE_ACCOUNT_NAME = "drive_account_name";
        GOOGLE_DRIVE_SIGNEDIN = "google_drive_signedin";
        GOOGLE_DRIVE_FOLDERID = "google_drive_folderid";
        GOOGLE_DRIVE_FOLDERNAME = "google_drive_foldername";
        IS_MIGRATION_COMPLETED = "is_migration_completed";
        IS_RECORDING = "isrecording";
        APP_LAUNCH_COUNT = "applaunchcount";
        IS_REVIEW_DIALOG_DISPLAYED = "is_review_dialog_displayed";
        STORAGE_DIR_URI = "storage_dit_uri";
        STORAGE_DIR_PATH = "storage_dir_path";
        CLOUD_DRIVE_LOGIN_STATE = "CLOUD_DRIVE_LOGIN_STATE";
        auto_sync = "auto_sync";
        sync_over_unmetered_network = "sync_over_unmetered_network";
        sync_frequency = "SYNC_FREQUENCY";
        APP_VERSION = "APP_VERSION";
        PERF_USER_ID = "ANONYMOUS_USER_ID";

        mContext = context;
        // The file name, packageName + "_preferences", is the one PreferenceManager uses for
        // default preferences, so keys such as "listthemepref" and "appfolderswitchpref" can be
        // shared with settings screens built on it.
        mPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Creates a random UUID on first use and saves it, so later calls return the same id until the
     * app's data is cleared.
     */
    public final String getAnonymousUserId() {
        String anonymousUserId = mPreferences.getString(this.PERF_USER_ID, null);

        if(anonymousUserId == null) {
            anonymousUserId = UUID.randomUUID().toString();
            mPreferences.edit().putString(this.PERF_USER_ID, anonymousUserId).apply();
        }
        return anonymousUserId;
    }

    public final int getAppLaunchCount() {
        // An unset launch count reads as 1, not 0.
        return mPreferences.getInt(APP_LAUNCH_COUNT, 1);
    }

    /**
     * The key is "VERSION_" plus the argument. For example, setAppVersion(126, 5) stores 5 under
     * "VERSION_126", and getAppVersion("126") reads it back; a missing key gives 0.
     */
    public final int getAppVersion(final String preferenceKey) {
        return mPreferences.getInt("VERSION_" + preferenceKey, 0);
    }

    public final String getAudioSource() {
        return mPreferences.getString(AUDIO_SOURCE, "MAIN");
    }

    /**
     * The sync frequency defaults to 1 when never set, and setAutoSyncFrequency stores the raw int
     * without checking it.
     */
    public final int getAutoSyncFrequency() {
        return mPreferences.getInt(sync_frequency, 1);
    }

    public final boolean getAutoUpload() {
        return mPreferences.getBoolean(auto_sync, false);
    }

    public final String getBitrate() {
        // Bitrate and sampling rate are stored as strings, defaulting to "320000" and "44100", so
        // callers must parse them.
        return mPreferences.getString(BITRATE, "320000");
    }

    public final int getCurrentVersionCode() {
        // Fixed at 126, the same value updateVersionCode stores. Comparing it with getVersionCode,
        // which reads 0 until a value is stored, shows whether that update has run.
        return 126;
    }

    /**
     * Reads the same key as getGoogleDriveFolderID, and setDriveFolderID and
     * setGoogleDriveFolderID both write that key, so each pair can be used in place of the other.
     */
    public final String getDriveFolderID() {
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERID, null);
    }

    public final String getDriveFolderName() {
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERNAME, null);
    }

    public final String getExt() {
        return mPreferences.getString(FILE_EXTENSION, "m4a");
    }

    public final String getGoogleDriveAccountName() {
        return mPreferences.getString(GOOGLE_DRIVE_ACCOUNT_NAME, null);
    }

    public final String getGoogleDriveFolderID() {
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERID, null);
    }

    public final boolean getGoogleDriveSignedin() {
        return mPreferences.getBoolean(GOOGLE_DRIVE_SIGNEDIN, false);
    }

    public final boolean getMigrationStatus() {
        return mPreferences.getBoolean(IS_MIGRATION_COMPLETED, false);
    }

    public final String getPreferredEncoding() {
        return mPreferences.getString(ENCODING, "M4A");
    }

    public final String getSamplingRate() {
        return mPreferences.getString(SAMPLING_RATE, "44100");
    }

    public final String getStoageDirPath() {
        return mPreferences.getString(STORAGE_DIR_PATH, null);
    }

    public final String getStorageDirUri() {
        return mPreferences.getString(STORAGE_DIR_URI, null);
    }

    /**
     * The primitive from getBoolean is autoboxed to a Boolean, which is never null here.
     */
    public final Boolean getSyncOverUnmeteredNetwork() {
        return mPreferences.getBoolean(sync_over_unmetered_network, false);
    }

    /**
     * Maps the theme preference to an int: "Light" gives 1, "Dark" gives 0, "Default" or an unset
     * key gives 2, and any other string falls through to 0. The preference is read again for each
     * comparison.
     */
    public final int getTheme() {
        if ("Light".equals(mPreferences.getString("listthemepref", "Default"))) {
            return 1;
        } else if ("Dark".equals(mPreferences.getString("listthemepref", "Default"))) {
            return 0;
        } else if ("Default".equals(mPreferences.getString("listthemepref", "Default"))) {
            return 2;
        }
        return 0;

    }

    public final int getVersionCode() {
        return mPreferences.getInt(APP_VERSION_CODE, 0);
    }

    public final String getVersionName() {
        // A fixed string that is not read from preferences.
        return "25.11.24";
    }


    public final boolean introShown() {
        return mPreferences.getBoolean(INTRO_SHOWN, false);
    }



    public final boolean isAppFolderStorageEnabled() {
        // App-folder storage counts as enabled until it is explicitly set to false.
        return mPreferences.getBoolean("appfolderswitchpref", true);
    }



    public final boolean isReviewDialogDisplayed() {
        return mPreferences.getBoolean(IS_REVIEW_DIALOG_DISPLAYED, false);
    }

    public final void setAppFolderEnabled(final boolean isEnabled) {
        mPreferences.edit().putBoolean("appfolderswitchpref", isEnabled).apply();
    }

    public final void setAppLaunchCount(final int count) {
        mPreferences.edit().putInt(APP_LAUNCH_COUNT, count).apply();

    }

    /**
     * The first argument forms the key and the second is the stored value; see getAppVersion for
     * the key format.
     */
    public final void setAppVersion(final int versionCode, final int versionName) {
        mPreferences.edit().putInt("VERSION_" + versionCode, versionName).apply();

    }

    public final void setAutoSyncFrequency(final int frequency) {
        mPreferences.edit().putInt(sync_frequency, frequency).apply();
    }

    public final void setAutoUpload(final boolean isEnabled) {
        mPreferences.edit().putBoolean(auto_sync, isEnabled).apply();
    }

    public final void setCloudDriveLoginState(final String state) {
        mPreferences.edit().putString(CLOUD_DRIVE_LOGIN_STATE, state).apply();
    }

    public final void setDriveFolderID(final String FolderID) {
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERID, FolderID).apply();
    }

    public final void setDriveFolderName(final String Name) {
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERNAME, Name).apply();
    }

    public final void setGoogleAccountName(final String accountName) {
        mPreferences.edit().putString(GOOGLE_DRIVE_ACCOUNT_NAME, accountName).apply();
    }

    public final void setGoogleDriveFolderID(final String id) {
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERID, id).apply();

    }

    public final void setGoogleSignedin(final boolean signedin) {
        mPreferences.edit().putBoolean(GOOGLE_DRIVE_SIGNEDIN, signedin).apply();
    }

    public final void setIntroShown() {
        mPreferences.edit().putBoolean(INTRO_SHOWN, true).apply();
    }

    public final void setMigrationStatus(final boolean migrationStatus) {
        mPreferences.edit().putBoolean(IS_MIGRATION_COMPLETED, migrationStatus).apply();
    }
    /**
     * This write is the only use of the IS_RECORDING key in this class.
     */
    public final void setRecorderState(final boolean isRecording) {
        mPreferences.edit().putBoolean(IS_RECORDING, isRecording).apply();
    }

    public final void setReviewDialogDisplayed(final boolean isDisplayed) {
        mPreferences.edit().putBoolean(IS_REVIEW_DIALOG_DISPLAYED, isDisplayed).apply();
    }

    public final void setStorageDirPath(final String path) {
        mPreferences.edit().putString(STORAGE_DIR_PATH, path).apply();
    }

    public final void setStorageDirUri(final String path) {
        mPreferences.edit().putString(STORAGE_DIR_URI, path).apply();
    }

    public final void setSyncOverUnmeteredNetwork(final boolean isEnabled) {
        mPreferences.edit().putBoolean(sync_over_unmetered_network, isEnabled).apply();

    }



    public final void updateVersionCode() {
        // Writes the constant without reading the stored code, so any existing value is replaced
        // by 126.
        mPreferences.edit().putInt(APP_VERSION_CODE, 126).apply();
    }
}
