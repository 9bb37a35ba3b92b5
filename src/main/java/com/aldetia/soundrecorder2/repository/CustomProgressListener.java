/*
 * Logs each upload state reported by a Google API client media uploader, tagged with this class's
 * canonical name. During the media phase it logs the raw count of bytes sent, not a percentage.
 */
package com.aldetia.soundrecorder2.repository;

import android.util.Log;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

public class CustomProgressListener implements MediaHttpUploaderProgressListener {

    /**
     * The tag is computed from the runtime class of each instance, so a subclass logs under its
     * own name.
     */
    String TAG = getClass().getCanonicalName();

    @Override
    public void progressChanged(MediaHttpUploader progressEvent) {
        switch (progressEvent.getUploadState()) {
            case INITIATION_STARTED:
                Log.i(TAG, "Initiation has started!");
                break;
            case INITIATION_COMPLETE:
                Log.i(TAG, "Initiation is complete!");
                break;
            case MEDIA_IN_PROGRESS:
                // Bytes sent so far as reported by the uploader. No total or fraction is computed,
                // so the log shows an absolute count.
                long uploadProgress = progressEvent.getNumBytesUploaded();
                Log.i(TAG, "upload progress "+uploadProgress);
                break;
            case MEDIA_COMPLETE:
                Log.i(TAG, "Upload is complete!");
                break;
            // Any other state, including NOT_STARTED, is ignored without a log line.
            default:
                break;
        }
    }
}
