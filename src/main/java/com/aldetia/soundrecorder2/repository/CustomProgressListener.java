package com.aldetia.soundrecorder2.repository;

import android.util.Log;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

/**
 * Only logs, with no state of its own, so one instance can serve many transfers.
 */
public class CustomProgressListener implements MediaHttpUploaderProgressListener {

    String TAG = getClass().getCanonicalName();

    @Override
    public void progressChanged(MediaHttpUploader progressEvent) {
        // cases follow the ordinal of the upload state
        switch (progressEvent.getUploadState().ordinal()) {
            case 1:
                Log.i(TAG, "Initiation has started!");
                break;
            case 2:
                Log.i(TAG, "Initiation is complete!");
                break;
            // Logged as a raw number with no total beside it.
            case 3:
                long uploadProgress = progressEvent.getNumBytesUploaded();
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
