/*
 * Names of recorder states, carried as strings inside RecorderState objects in
 * RecorderServiceRepository's state flow. RecorderService sets STOPPED, PAUSED, RECORDING and
 * ERROR, and isPaused in the repository compares against PAUSED.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

public class RecorderServiceConstants {
    /**
     * Values are compared with string equality, so each constant's text must stay unique.
     */
    public static final String RECORDER_STATE_INITIALIZED = "RECORDER_STATE_INITIALIZED";
    public static final String RECORDER_STATE_STOPPED = "RECORDER_STATE_STOPPED";
    public static final String RECORDER_STATE_PAUSED = "RECORDER_STATE_PAUSED";
    public static final String RECORDER_STATE_RECORDING = "RECORDER_STATE_RECORDING";
    public static final String RECORDER_STATE_ERROR = "RECORDER_STATE_ERROR";
    public static final String RECORDER_STATE_ABORTED = "RECORDER_STATE_ABORTED";
    public static final String RECORDER_STATE_STORAGE_WRITE_PERMISSION_ERROR = "RECORDER_STATE_STORAGE_WRITE_PERMISSION_ERROR";
    public static final String RECORDER_STATE_STORAGE_PATH_NOT_SET = "RECORDER_STATE_STORAGE_PATH_NOT_SET";
    public static final String RECORDER_STATE_MICROPHONE_PERMISSION_ERROR = "RECORDER_STATE_MICROPHONE_PERMISSION_ERROR";
}
