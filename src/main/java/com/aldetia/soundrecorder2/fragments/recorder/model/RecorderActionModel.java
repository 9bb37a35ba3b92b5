/*
 * Holds a single public, mutable action string set at construction.
 */
package com.aldetia.soundrecorder2.fragments.recorder.model;

public class RecorderActionModel {
    public String mAction;

    public RecorderActionModel(String action){
        mAction = action;
    }
}
