/*
 * Turns player commands into start intents that all target RecorderService, each tagged with one
 * of the recording action strings, and leaves the service to act on them. Every method first
 * rejects a null argument through the Kotlin null-check helper, which throws before any intent is
 * built. seek only performs that check and sends nothing.
 */
package com.aldetia.soundrecorder2.services.playerservice;

import android.content.Context;
import android.content.Intent;

import com.aldetia.soundrecorder2.services.RecorderState;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceRepository {

    private final String TAG = PlayerServiceRepository.class.getName();


    public PlayerServiceRepository() {

    }

    /**
     * Sends the start-recording action.
     */
    public final void play(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent serviceIntent = new Intent(context, RecorderService.class);
        serviceIntent.setAction(PlayerServiceConstants.ACTION_START_RECORDING_SERVICE);
        // startService delivers the intent to the service's onStartCommand, creating the service
        // first if it is not already running.
        context.startService(serviceIntent);
    }

    public final void pause(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent serviceIntent = new Intent(context, RecorderService.class);
        serviceIntent.setAction(PlayerServiceConstants.ACTION_PAUSE_RECORDING);
        context.startService(serviceIntent);
    }

    /**
     * Sends the abort-recording action to RecorderService.
     */
    public final void next(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent serviceIntent = new Intent(context, RecorderService.class);
        serviceIntent.setAction(PlayerServiceConstants.ACTION_ABORT_RECORDING);
        context.startService(serviceIntent);
    }

    /**
     * Sends the resume-recording action to RecorderService.
     */
    public final void previous(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent serviceIntent = new Intent(context, RecorderService.class);
        serviceIntent.setAction(PlayerServiceConstants.ACTION_RESUME_RECORDING);
        context.startService(serviceIntent);
    }

    /**
     * Sends the stop-recording action.
     */
    public final void stop(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent serviceIntent = new Intent(context, RecorderService.class);
        serviceIntent.setAction(PlayerServiceConstants.ACTION_STOP_RECORDING_SERVICE);
        context.startService(serviceIntent);
    }

    public final void seek(RecorderState recorderState) {
        Intrinsics.checkNotNullParameter(recorderState, "state");
    }

}
