/*
 * Forwards media upload progress events and Play Services task failures to DriveServiceRepository.
 * One object can be registered for both kinds of callback. Each callback passes the stored
 * repository and the event to a static repository method.
 */
package com.aldetia.soundrecorder2.repository;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

public final class DriveServiceCallback implements  MediaHttpUploaderProgressListener, OnFailureListener {

    /**
     * Fixed at construction and passed as the first argument of every forwarded call.
     */
    public final DriveServiceRepository repository;

    public DriveServiceCallback(DriveServiceRepository driveServiceRepository) {
        this.repository = driveServiceRepository;
    }

    @Override
    public void progressChanged(MediaHttpUploader progressEvent) {
        DriveServiceRepository.postUploadProgress(this.repository, progressEvent);
    }

    @Override
    public void onFailure(Exception exc) {
        DriveServiceRepository.handleSignInFailure(this.repository, exc);
    }
}
