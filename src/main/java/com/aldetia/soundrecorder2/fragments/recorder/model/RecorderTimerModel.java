/*
 * Pairs a float amplitude with a duration string, both set in the constructor and read through
 * getters; the fields are package-private.
 */
package com.aldetia.soundrecorder2.fragments.recorder.model;

public class RecorderTimerModel {
    float amp;
    String duration;
    public RecorderTimerModel(float amp, String duration){
        this.amp = amp;
        this.duration = duration;
    }

    public float getAmp() {
        return amp;
    }

    public String getDuration() {
        return duration;
    }
}
