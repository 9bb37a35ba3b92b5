/*
 * Public mutable holder for a formatted duration string, a duration in milliseconds and an
 * amplitude.
 */
package com.aldetia.soundrecorder2.fragments.recorder.model;

public class RecorderProgress {
    public String duration;
    public double amp;
    public long durationInMilliSecs;
    public RecorderProgress(String duration, Long durationInMilliSecs, double amp){
        this.duration = duration;
        // The Long argument is unboxed here, so a null value throws NullPointerException.
        this.durationInMilliSecs = durationInMilliSecs;
        this.amp = amp;
    }
}
