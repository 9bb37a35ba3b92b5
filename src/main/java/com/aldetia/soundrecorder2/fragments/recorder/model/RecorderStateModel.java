/*
 * Pairs a recorder state string with a pause-supported flag, read through getters; the fields are
 * package-private, so code in this package can still change them.
 */
package com.aldetia.soundrecorder2.fragments.recorder.model;

public class RecorderStateModel {
    String recorderState;
    boolean pauseSupported;

    public RecorderStateModel(String recorderState, boolean pauseSupported) {
        this.pauseSupported = pauseSupported;
        this.recorderState = recorderState;
    }

    public boolean getPauseSupport(){
        return pauseSupported;
    }

    public String getRecorderState(){
        return recorderState;
    }

}
