/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which sends events to
 * Google's servers through Play services on the device; neither can be had here. It keeps one
 * instance per process and records whether collection is enabled, as the app sets it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
        Log.i(TAG, "Analytics collection enabled: " + analyticsCollectionEnabled);
    }
}
