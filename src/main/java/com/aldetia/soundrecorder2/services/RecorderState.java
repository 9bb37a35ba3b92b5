package com.aldetia.soundrecorder2.services;

/**
 * Holds a recorder state string set in the constructor; only a getter exposes it.
 */
public class RecorderState {

    private String recorderState;

    public RecorderState(String recorderState) {
        this.recorderState = recorderState;
    }

    public String getRecorderState() {
        return recorderState;
    }
}
