/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose reports go to
 * Google's servers through Play services, neither of which can be had here. It keeps the members
 * the app calls and writes each breadcrumb, exception, custom key and user id to the Android log
 * instead.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded for user " + userId, throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "Custom key " + key + " = " + value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "User id set: " + identifier);
    }
}
