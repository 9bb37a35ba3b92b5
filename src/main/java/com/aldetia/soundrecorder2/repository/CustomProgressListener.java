package com.aldetia.soundrecorder2.repository;

import android.util.Log;

import e4.b_2;
import e4.c_2;

import v.e_2;

/**
 * Only logs, with no state of its own, so one instance can serve many transfers.
 */
public class CustomProgressListener implements c_2 {

    String TAG = getClass().getCanonicalName();

    @Override
    public void progressChanged(b_2 progressEvent) {
        // cases follow the ordinal of the upload state
        switch (e_2.c(progressEvent.a)) {
            case 1:
                Log.i(TAG, "Initiation has started!");
                break;
            case 2:
                Log.i(TAG, "Initiation is complete!");
                break;
            // Logged as a raw number with no total beside it.
            case 3:
                long uploadProgress = progressEvent.m;
                Log.i(TAG, "upload progress "+uploadProgress);
                break;
            case 4:
                Log.i(TAG, "Upload is complete!");
                break;
            // Any other value, including 0, is ignored without a log line.
            default:
                break;
        }
    }
}
