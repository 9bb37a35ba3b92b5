/*
 * Action strings that PlayerServiceRepository puts on intents sent to RecorderService; each value
 * is spelled the same as its constant's name, so the service must match on these exact strings.
 */
package com.aldetia.soundrecorder2.services.playerservice;

public class PlayerServiceConstants {

    public static final String ACTION_START_RECORDING_SERVICE =
            "ACTION_START_RECORDING_SERVICE";
    public static final String ACTION_PAUSE_RECORDING =
            "ACTION_PAUSE_RECORDING";
    public static final String ACTION_RESUME_RECORDING =
            "ACTION_RESUME_RECORDING";
    public static final String ACTION_STOP_RECORDING_SERVICE =
            "ACTION_STOP_RECORDING_SERVICE";
    public static final String ACTION_ABORT_RECORDING =
            "ACTION_ABORT_RECORDING";

}
