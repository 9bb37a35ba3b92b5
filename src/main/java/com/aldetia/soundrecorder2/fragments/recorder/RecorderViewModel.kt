/*
 * Mirrors the recorder service for the recorder screen. Two coroutines started at construction
 * copy the repository's state and progress flows into LiveData, and the recording, paused,
 * pause-supported and timer-text LiveData are mapped from those two. Each user action passes
 * through debounceCheck before its repository call, so taps that arrive too close together are
 * dropped, and every accepted tap updates the shared eventLastClickTime.
 */
package com.aldetia.soundrecorder2.fragments.recorder

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderProgress
import com.aldetia.soundrecorder2.services.RecorderState
import com.aldetia.soundrecorder2.services.recorderservice.RecorderServiceConstants
import com.aldetia.soundrecorder2.services.recorderservice.RecorderServiceRepository
import kotlinx.coroutines.launch

class RecorderViewModel(private var recorderServiceRepository: RecorderServiceRepository) :
    ViewModel() {
    val recorderState = MutableLiveData<RecorderState>()
    val timer = MutableLiveData<RecorderProgress>()

    private val DEBOUNCE_TIME: Long = 1
    /**
     * Because this starts at construction time, an action within DEBOUNCE_TIME ms of creating the
     * ViewModel is refused.
     */
    private var eventLastClickTime: Long = SystemClock.elapsedRealtime()

    init {
        // viewModelScope runs on the main dispatcher, so value can be assigned directly, and
        // collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            recorderServiceRepository.getRecorderStateFlow().collect() {
                recorderState.value = it
            }
        }
        viewModelScope.launch {
            recorderServiceRepository.getRecorderProgressFlow().collect() {
                timer.value = it
            }
        }
    }

    companion object {
        private fun isRecordingState(state: RecorderState): Boolean {
            // Paused also counts as recording here, and a null recorderState gives false.
            return (state.recorderState != null) && (state.recorderState == RecorderServiceConstants.RECORDER_STATE_RECORDING || state.recorderState == RecorderServiceConstants.RECORDER_STATE_PAUSED)
        }

        private fun isPausedState(state: RecorderState): Boolean {
            return state.recorderState == RecorderServiceConstants.RECORDER_STATE_PAUSED
        }

        private fun isPauseSupportedState(state: RecorderState): Boolean {
            return true
        }

        private fun getTimerValueText(
            recorderViewModel: RecorderViewModel,
            progress: RecorderProgress,
        ): String? {
            // Reads duration from the timer's current value rather than from progress, which at
            // dispatch time is the same object.
            return recorderViewModel.timer.value!!.duration
        }
    }

    val isPauseSupported: LiveData<Boolean> = recorderState.map {
        isPauseSupportedState(it)
    }

    val getTimerValue: LiveData<String?> = this.timer.map {
        getTimerValueText(this, it)
    }

    val isRecording: LiveData<Boolean> = recorderState.map {
        isRecordingState(it)
    }

    var debounceEnabled: Boolean = false
        private set

    // Lets an action through only if more than DEBOUNCE_TIME ms passed since the last accepted one.
    private fun debounceCheck(): Boolean {
        // If debounceEnabled is true, the time check is skipped and every action goes through. Its
        // setter is private, and this class never changes it from false.
        if (debounceEnabled) return true
        val currentTime = SystemClock.elapsedRealtime()
        // With DEBOUNCE_TIME 1 and a last accepted tap at 4999, a tap at 5000 fails because 1 is
        // not greater than 1. A tap at 5001 passes and becomes the new eventLastClickTime.
        if (currentTime - eventLastClickTime > DEBOUNCE_TIME) {
            eventLastClickTime = currentTime
            return true
        }
        return false
    }

    val isPaused: LiveData<Boolean> = recorderState.map {
        isPausedState(it)
    }


    public fun abortRecording(context: Context) {
        if (this.debounceCheck()) {
            recorderServiceRepository.abortRecording(context);
        }
    }

    public fun pauseRecording(context: Context) {
        if (this.debounceCheck()) {
            recorderServiceRepository.pauseRecording(context);
        }
    }


    public fun resumeRecording(context: Context) {
        if (this.debounceCheck()) {
            recorderServiceRepository.resumeRecording(context);
        }
    }

    public fun startRecording(context: Context) {
        if (this.debounceCheck()) {
            recorderServiceRepository.startRecording(context);
        }
    }


    public fun stopRecording(context: Context) {
        if (this.debounceCheck()) {
            recorderServiceRepository.stopRecording(context);
        }
    }
}
