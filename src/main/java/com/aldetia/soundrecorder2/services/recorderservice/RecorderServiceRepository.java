package com.aldetia.soundrecorder2.services.recorderservice;

import D6.C_2;
import D6.M_2;

import android.content.Context;
import android.content.Intent;

import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderProgress;
import com.aldetia.soundrecorder2.services.RecorderState;

import javax.inject.Inject;

import r6.i_2;

/**
 * Shared holder for recorder state and progress. The service writes to it, and the command helpers
 * send intents to the service instead of touching the encoder.
 */
public final class RecorderServiceRepository {

    private final String TAG = RecorderServiceRepository.class.getName();

    private final C_2 recorderStateFlow;

    private final C_2 recorderProgressFlow;

    @Inject
    public RecorderServiceRepository() {
        // Starts as STOPPED with zero progress, so observers have a value before any service runs.
        RecorderState recorderState = new RecorderState(RecorderServiceConstants.RECORDER_STATE_STOPPED);
        this.recorderStateFlow = new M_2(recorderState);
        RecorderProgress recorderProgress = new RecorderProgress("00:00:00", 0L, 0.0);
        this.recorderProgressFlow = new M_2(recorderProgress);
    }

    public final C_2 getRecorderProgressFlow() {
        return this.recorderProgressFlow;
    }

    public final C_2 getRecorderStateFlow() {
        return this.recorderStateFlow;
    }

    /**
     * Reads the last published state, not the encoder, so it reports PAUSED only after the service
     * has published it.
     */
    public final boolean isPaused() {
        RecorderState recorderState = (RecorderState)  ((M_2)this.recorderStateFlow).g();
        return i_2.a(recorderState.getRecorderState(), RecorderServiceConstants.RECORDER_STATE_PAUSED);
    }

    public final void pauseRecording(Context context) {
        i_2.e(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_PAUSE_RECORDING);
        context.startService(intent);
    }

    public final void resumeRecording(Context context) {
        i_2.e(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_RESUME_RECORDING);
        context.startService(intent);
    }

    public final void abortRecording(Context context) {
        i_2.e(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_ABORT_RECORDING);
        context.startService(intent);
    }

    public final void startRecording(Context context) {
        i_2.e(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_START_RECORDING_SERVICE);
        context.startService(intent);
    }

    /**
     * Sends ACTION_STOP_RECORDING_SERVICE, which the service handles the same way as
     * ACTION_STOP_RECORDING.
     */
    public final void stopRecording(Context context) {
        i_2.e(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_STOP_RECORDING_SERVICE);
        context.startService(intent);
    }

    /**
     * state must not be null.
     */
    public final void setRecorderState(RecorderState state) {
        i_2.e(state, "state");
        M_2 recorderStateFlow = (M_2) this.recorderStateFlow;
        recorderStateFlow.getClass();
        recorderStateFlow.i(null, state);
    }

    public final void setRecorderProgress(RecorderProgress state) {
        i_2.e(state, "state");
        M_2 recorderProgressFlow = (M_2) this.recorderProgressFlow;
        recorderProgressFlow.getClass();
        recorderProgressFlow.i(null, state);
    }
}
