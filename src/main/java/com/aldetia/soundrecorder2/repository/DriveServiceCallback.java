package com.aldetia.soundrecorder2.repository;

import e4.b_2;
import e4.c_2;

import j3.d_2;

/**
 * One object fills two callback roles, and both forward to the same repository's static helpers.
 */
public final class DriveServiceCallback implements  c_2, d_2 {

    public final DriveServiceRepository repository;

    public DriveServiceCallback(DriveServiceRepository driveServiceRepository) {
        this.repository = driveServiceRepository;
    }

    @Override
    public void progressChanged(b_2 progressEvent) {
        DriveServiceRepository.postUploadProgress(this.repository, progressEvent);
    }

    @Override
    public void p(Exception exc) {
        DriveServiceRepository.handleSignInFailure(this.repository, exc);
    }
}
