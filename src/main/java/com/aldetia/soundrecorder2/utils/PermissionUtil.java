/*
 * Holds the runtime permission name lists that the app requests, plus one shared instance that
 * checks whether recording audio and posting notifications are granted, using the activity
 * captured when the instance was first created.
 */
package com.aldetia.soundrecorder2.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * PermissionUtil is used to check the status of required permissions for the application
 *
 */

public class PermissionUtil {

    /**
     * Runtime permissions the application needs
     */
    public static String[]  permissions = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Adds POST_NOTIFICATIONS, which is a runtime permission only from Android 13 (API 33) onward,
     * to the audio recording permission.
     */
    public static String[]  permissions33 = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS
    };

    public static String recordAudioPermission = Manifest.permission.RECORD_AUDIO;
    public static String[]  readStoragePermission ={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    // Singleton holding the activity it was first created with
    @SuppressLint("StaticFieldLeak")
    private static PermissionUtil permissionUtil = null;
    private final Activity activity;

    private PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity argument is used only on the first call; later calls return the existing
     * instance and ignore it, so checks keep running against the first activity.
     */
    public static PermissionUtil getInstance(Activity activity) {
        if(permissionUtil!=null)
            return permissionUtil;

        permissionUtil = new PermissionUtil(activity);
        return permissionUtil;
    }

    /**
     * Both checks ask the stored activity and compare the answer with PERMISSION_GRANTED, so a
     * denied or never-requested permission gives false.
     */
    public boolean hasRecordAudioPermission() {
        return activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
    public boolean hasNotificationPermission(){
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

}
