/*
 * Process-wide wrapper over one SharedPreferences file that gives typed getters and setters for
 * recorder settings, Drive sync state, storage location and one-off flags. getInstance creates the
 * single instance on its first call from the application context and returns that instance
 * afterwards, so every caller reads and writes the same preferences object. Getters supply a
 * default when a key was never written. Setters write through apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.aldetia.soundrecorder2.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    /**
     * The instance keeps the application context from getInstance, not the caller's context, so
     * this static field holds no activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static PreferencesUtil sInstance;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    /**
     * These strings are the stored key names; changing one makes its getter fall back to the
     * default for anything saved under the old name.
     */
    private final String AUDIO_SOURCE = "listsourcepref";
    private final String ENCODING = "listencodingpref";
    private final String BITRATE = "listbitratepref";
    private final String SAMPLING_RATE = "listsmplratepref";
    private final String FILE_EXTENSION = "listfileextpref";
    private final String INTRO_SHOWN = "intro_shown";
    private final String APP_VERSION_CODE = "app_version";
    private final String WHATS_NEW_DIALOG_SHOWN = "whats_new_dialog_shown";
    private final String GOOGLE_DRIVE_ACCOUNT_NAME = "drive_account_name";
    private final String GOOGLE_DRIVE_SIGNEDIN = "google_drive_signedin";
    private final String GOOGLE_DRIVE_FOLDERID = "google_drive_folderid";
    private final String GOOGLE_DRIVE_FOLDERNAME = "google_drive_foldername";
    private final String IS_MIGRATION_COMPLETED="is_migration_completed";
    private final String IS_RECORDING="isrecording";
    private final String APP_LAUNCH_COUNT="applaunchcount";
    private final String IS_REVIEW_DIALOG_DISPLAYED="is_review_dialog_displayed";
    private final String STORAGE_DIR_URI="storage_dit_uri";
    private final String STORAGE_DIR_PATH="storage_dir_path";
    private final String CLOUD_DRIVE_LOGIN_STATE="CLOUD_DRIVE_LOGIN_STATE";
    private final String auto_sync="auto_sync";
    private final String sync_over_unmetered_network="sync_over_unmetered_network";
    private final String sync_frequency="SYNC_FREQUENCY";

    private PreferencesUtil(Context context) {
        mContext = context;
        // The file name packageName_preferences is the one
        // PreferenceManager.getDefaultSharedPreferences opens, so values written there under the
        // same keys are visible here.
        mPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance(Context context) {
        // Later calls ignore their context argument and return the instance made on the first
        // call.
        if (sInstance == null) {
            sInstance = new PreferencesUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    public int getAppLaunchCount(){
        // Defaults to 1 when no count has been stored yet.
        return mPreferences.getInt(APP_LAUNCH_COUNT,1);
    }
    public String getAudioSource() {
        return mPreferences.getString(AUDIO_SOURCE, "MAIN");
    }

    public int getAutoSyncFrequency(){
        return mPreferences.getInt(sync_frequency,1);
    }

    public boolean getAutoUpload(){ return mPreferences.getBoolean(auto_sync,false); }

    public String getBitrate() {
        return mPreferences.getString(BITRATE, "320000");
    }
    public String getCloudDriveLoginState(){
        return mPreferences.getString(CLOUD_DRIVE_LOGIN_STATE,"USER_STATE_LOGGED_OUT");
    }
    /**
     * Fixed at 126, the same number updateVersionCode stores, so getVersionCode equals this only
     * after updateVersionCode has run.
     */
    public int getCurrentVersionCode(){return 126;}
    /**
     * Reads the same key as getGoogleDriveFolderID, and setDriveFolderID and
     * setGoogleDriveFolderID write that same key, so the two pairs are interchangeable.
     */
    public String getDriveFolderID(){
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERID,null);
    }
    public String getDriveFolderName(){
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERNAME,null);
    }
    public String getExt() {
        return mPreferences.getString(FILE_EXTENSION, "m4a");
    }

    public String getGoogleDriveAccountName(){
        return mPreferences.getString(GOOGLE_DRIVE_ACCOUNT_NAME,null);
    }
    public String getGoogleDriveFolderID(){
        return mPreferences.getString(GOOGLE_DRIVE_FOLDERID,null);
    }

    public boolean getGoogleDriveSignedin(){return mPreferences.getBoolean(GOOGLE_DRIVE_SIGNEDIN,false); }

    public boolean getMigrationStatus() {
        return mPreferences.getBoolean(IS_MIGRATION_COMPLETED, false);
    }

    public String getPreferredEncoding() {
        return mPreferences.getString(ENCODING, "M4A");
    }

    public String getSamplingRate() {
        return mPreferences.getString(SAMPLING_RATE, "44100");
    }

    public String getStoageDirPath(){
        // Returns an empty string, not null, when no path has been stored; getStoageDirUri behaves
        // the same way.
        return mPreferences.getString(STORAGE_DIR_PATH,"");
    }

    public String getStoageDirUri(){
        return mPreferences.getString(STORAGE_DIR_URI,"");
    }

    public Boolean getSyncOverUnmeteredNetwork(){
        // The primitive value read here is autoboxed, so this never returns null.
        return mPreferences.getBoolean(sync_over_unmetered_network,false);
    }

    // Theme codes: 1 for light, 0 for dark, 2 for the default theme.
    public int getTheme() {
        // The key is read up to three times. A missing value counts as Default and gives 2, while
        // a stored value other than Light, Dark or Default, such as System, falls through to 0.
        if (mPreferences.getString("listthemepref", "Default").equals("Light")) {
            return 1;
        } else if (mPreferences.getString("listthemepref", "Default").equals("Dark")) {
            return 0;
        } else if (mPreferences.getString("listthemepref", "Default").equals("Default")){
            return 2;
        } else {
            return 0;
        }
    }

    public int getVersionCode() {
        // Returns 0 until updateVersionCode has stored a value.
        return mPreferences.getInt(APP_VERSION_CODE, 0);
    }

    public String getVersionName() {
        // A fixed string, not read from preferences.
        return "25.11.24";
    }

    public boolean introShown() {
        return mPreferences.getBoolean(INTRO_SHOWN, false);
    }

    public boolean isAppFolderStorageEnabled() {
        // Defaults to true when never set. This key and the theme key are written as literals
        // rather than constants, and setAppFolderEnabled uses the same literal.
        return mPreferences.getBoolean("appfolderswitchpref", true);
    }

    public boolean isReviewDialogDisplayed() {
        return mPreferences.getBoolean(IS_REVIEW_DIALOG_DISPLAYED, false);
    }

    public void setAppFolderEnabled(boolean isAppFolderEnabled){
        mPreferences.edit().putBoolean("appfolderswitchpref",isAppFolderEnabled).apply();
    }

    public void setAppLaunchCount(int count){
        mPreferences.edit().putInt(APP_LAUNCH_COUNT,count).apply();
    }

    public void setAutoSyncFrequency(int syncFrequency){
        mPreferences.edit().putInt(sync_frequency,syncFrequency).apply();
    }

    public void setAutoUpload(boolean autoUpload){
        mPreferences.edit().putBoolean(auto_sync,autoUpload).apply();
    }

    public void setCloudDriveLoginState(String loginState){
        mPreferences.edit().putString(CLOUD_DRIVE_LOGIN_STATE,loginState).apply();
    }

    public void setDriveFolderID(String folderID){
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERID,folderID).apply();
    }

    public void setDriveFolderName(String folderName){
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERNAME,folderName).apply();
    }

    public void setGoogleAccountName(String string){
        mPreferences.edit().putString(GOOGLE_DRIVE_ACCOUNT_NAME,string).apply();
    }

    public void setGoogleDriveFolderID(String folderId){
        mPreferences.edit().putString(GOOGLE_DRIVE_FOLDERID,folderId).apply();
    }

    public void setGoogleSignedin(boolean flag){
        mPreferences.edit().putBoolean(GOOGLE_DRIVE_SIGNEDIN,flag).apply();
    }

    public void setIntroShown() {
        // Only ever sets the flag to true; no method here clears it.
        mPreferences.edit().putBoolean(INTRO_SHOWN, true).apply();
    }

    public void setMigrationStatus(boolean migration_completed){
        mPreferences.edit().putBoolean(IS_MIGRATION_COMPLETED,migration_completed).apply();
    }

    public void setRecorderState(boolean flag){
        mPreferences.edit().putBoolean(IS_RECORDING,flag).apply();
    }
    public void setReviewDialogDisplayed(boolean isDisplayed){
        mPreferences.edit().putBoolean(IS_REVIEW_DIALOG_DISPLAYED, isDisplayed).apply();
    }
    public void setStorageDirPath(String path){
        mPreferences.edit().putString(STORAGE_DIR_PATH,path).apply();
    }
    public void setStorageDirUri(String uri){
        mPreferences.edit().putString(STORAGE_DIR_URI,uri).apply();
    }
    public void setSyncOverUnmeteredNetwork(boolean isUnMeteredNetwork){
        mPreferences.edit().putBoolean(sync_over_unmetered_network,isUnMeteredNetwork).apply();
    }
    public void updateVersionCode() {
        // Stores the same 126 that getCurrentVersionCode returns.
        mPreferences.edit().putInt(APP_VERSION_CODE, 126).apply();
    }


}
