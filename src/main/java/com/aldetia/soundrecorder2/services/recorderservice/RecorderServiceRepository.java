/*
 * Bridges recorder state between the service and its observers. Two StateFlows hold the current
 * RecorderState and RecorderProgress; RecorderService writes them through the setters, and other
 * components read the latest value or collect updates through the getters. The control methods do
 * not touch the encoder: each builds an explicit Intent for RecorderService with one action string
 * and starts the service, so the work happens in its onStartCommand.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.content.Intent;

import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderProgress;
import com.aldetia.soundrecorder2.services.RecorderState;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class RecorderServiceRepository {

    private final String TAG = RecorderServiceRepository.class.getName();

    /**
     * Starts as STOPPED; a StateFlow keeps only the latest value and skips a value equal to the
     * current one.
     */
    private final MutableStateFlow<RecorderState> recorderStateFlow;

    /**
     * Starts at "00:00:00" with zero duration and amplitude.
     */
    private final MutableStateFlow<RecorderProgress> recorderProgressFlow;

    @Inject
    public RecorderServiceRepository() {
        RecorderState recorderState = new RecorderState(RecorderServiceConstants.RECORDER_STATE_STOPPED);
        this.recorderStateFlow = StateFlowKt.MutableStateFlow(recorderState);
        RecorderProgress recorderProgress = new RecorderProgress("00:00:00", 0L, 0.0);
        this.recorderProgressFlow = StateFlowKt.MutableStateFlow(recorderProgress);
    }

    public final StateFlow<RecorderProgress> getRecorderProgressFlow() {
        return this.recorderProgressFlow;
    }

    public final StateFlow<RecorderState> getRecorderStateFlow() {
        return this.recorderStateFlow;
    }

    /**
     * Reads the latest published state, so it reflects what the service last reported, not the
     * encoder directly.
     */
    public final boolean isPaused() {
        RecorderState recorderState = this.recorderStateFlow.getValue();
        return Intrinsics.areEqual(recorderState.getRecorderState(), RecorderServiceConstants.RECORDER_STATE_PAUSED);
    }

    public final void pauseRecording(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_PAUSE_RECORDING);
        context.startService(intent);
    }

    public final void resumeRecording(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_RESUME_RECORDING);
        context.startService(intent);
    }

    public final void abortRecording(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_ABORT_RECORDING);
        context.startService(intent);
    }

    public final void startRecording(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_START_RECORDING_SERVICE);
        context.startService(intent);
    }

    /**
     * Sends ACTION_STOP_RECORDING_SERVICE, which onStartCommand handles the same as
     * ACTION_STOP_RECORDING.
     */
    public final void stopRecording(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_STOP_RECORDING_SERVICE);
        context.startService(intent);
    }

    /**
     * Setting a value notifies all collectors of the flow.
     */
    public final void setRecorderState(RecorderState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        recorderStateFlow.setValue(state);
    }

    public final void setRecorderProgress(RecorderProgress state) {
        Intrinsics.checkNotNullParameter(state, "state");
        recorderProgressFlow.setValue(state);
    }
}
