/*
 * Records audio into an MPEG-4 file with AAC through Android's MediaRecorder, writing to a
 * caller-supplied file descriptor and reporting each stage to registered callbacks. The expected
 * order is prepare, then startRecording, optionally pauseRecording and startRecording again to
 * resume, and finally stopRecording or abortRecording. While recording, a java.util.Timer ticks
 * every 40 ms, computes elapsed time minus paused time, and passes it with the peak amplitude to
 * callbacks. Stop and abort are posted to the main looper 150 ms later. Their cleanup, the timer
 * ticks, pause and start all serialize on recorderLock.
 */
package com.aldetia.soundrecorder2.encoders;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.aldetia.soundrecorder2.utils.TimeUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class M4AEncoder implements Recorder.Encoder {

    final String TAG = getClass().getCanonicalName();
    /**
     * CopyOnWriteArrayList lets timer and main threads iterate the callbacks while other code adds
     * or removes listeners, without a ConcurrentModificationException.
     */
    private final List<Recorder.RecorderCallback> callbackList = new CopyOnWriteArrayList<>();
    private final Object recorderLock = new Object();
    /**
     * Grows by 40 on each tick that reaches the callbacks and is reset to 0 by stopRecordingTimer.
     */
    long progress = 0;
    private MediaRecorder recorder;
    private ParcelFileDescriptor parcelFileDescriptor;
    private String mFileName;
    private boolean isPrepared = false;
    /**
     * Volatile so that the unlocked checks in stopRecording, abortRecording, performStop and
     * performAbort see updates made on other threads.
     */
    private volatile boolean isRecording = false;
    private boolean isPaused = false;
    private long startTimeInMillis = 0;
    private long pausedTimeInMillis = 0;
    private long currentTimeInMillis = 0;
    /**
     * Total paused time in milliseconds, subtracted from wall-clock time to get the recorded
     * duration.
     */
    private long difference = 0;
    private long durationInMillis = 0;
    private Timer timerProgress;
    private String time;
    private Uri mUri;

    /**
     * Bound to the main looper, so deferred stop and abort run on the main thread whatever thread
     * called them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Notifies callbacks for resume
     *
     * @param recorderCallback callback
     */
    private void notifyResume(Recorder.RecorderCallback recorderCallback) {
        recorderCallback.onResumeRecord(mFileName);
    }

    /**
     * Notifies callbacks for start
     *
     * @param recorderCallback callback
     */
    private void notifyStart(Recorder.RecorderCallback recorderCallback) {
        recorderCallback.onStartRecord(mFileName);
    }

    /**
     * Notifies callback about errors
     *
     * @param e Exception
     */
    private static void notifyError(Exception e, Recorder.RecorderCallback recorderCallback) {
        recorderCallback.onError(e);
    }

    /**
     * Pause recording timer
     */
    private void pauseRecordingTimer() {
        // Records when the pause began, so that resumeRecordingTimer can add the gap up to the
        // resume time to difference. Cancelling the timer stops the ticks, so the reported
        // duration freezes while paused.
        pausedTimeInMillis = System.currentTimeMillis();
        timerProgress.cancel();
        timerProgress.purge();
    }

    /**
     * Internal method to handle the cleanup and state change for an abort.
     */
    private void performAbort() {
        // The unlocked check skips the lock when nothing is recording. The repeat inside the lock
        // makes a second queued or fallback call return early, so cleanup and onAbort run once.
        if (!isRecording) return; // Safety check

        synchronized (recorderLock) {
            if (!isRecording) return; // Double check inside the lock

            // Set state variables first
            isRecording = false;
            isPaused = false;
            isPrepared = false;

            stopRecordingTimer();

            if (recorder != null) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid data was
                    // recorded, for example right after start; for an abort this is only logged.
                    recorder.stop();
                } catch (RuntimeException e) {

                    Log.w(TAG, "RuntimeException during stop() in abort. Ignoring as this is a forced abort.", e);
                } finally {
                    // The finally block releases the native recorder and clears the field whether
                    // or not stop succeeded, so later code sees null rather than a released
                    // instance.
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
            }

            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to close parcel file descriptor during abort", e);
            }
            // onAbort receives the Uri given to prepare, not the file name.
            if(!callbackList.isEmpty()){
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onAbort(mUri);
                }
            }
        }
    }

    /**
     * Internal method to handle the cleanup and state change for a stop.
     */
    private void performStop() {
        if (!isRecording) return; // Safety check

        synchronized (recorderLock) {
            if (!isRecording) return; // Double check inside the lock

            isPrepared = false;
            isRecording = false;
            isPaused = false;

            stopRecordingTimer();

            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    // Unlike abort, a failed stop is reported through onError, and onStopRecord
                    // below is still sent afterwards.
                    Log.e(TAG, "RuntimeException during stop(). File might be corrupt.", e);
                    for (Recorder.RecorderCallback callback : callbackList) {
                        notifyError(e, callback);
                    }
                } finally {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
            }

            for (Recorder.RecorderCallback callback : callbackList) {
                callback.onStopRecord(mUri, mFileName);
            }

            Log.d(TAG, "Recording stopped and resources released.");

            // Clean up the file descriptor.
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Failed to close parcel file descriptor", e);
            }
        }
    }

    /**
     * Resume recording timer
     */
    private void resumeRecordingTimer() {
        currentTimeInMillis = System.currentTimeMillis();
        // Adds the length of this pause to the total. Example: start at 1000, pause at 5000,
        // resume at 8000 gives difference 3000, and a tick at 10000 reports (10000 - 3000) - 1000
        // = 6000 ms.
        difference = difference + (currentTimeInMillis - pausedTimeInMillis);
        timerProgress = new Timer();
        timerProgress.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (recorderLock) {
                    durationInMillis = (System.currentTimeMillis() - difference) - startTimeInMillis;
                    time = TimeUtils.formatTimeIntervalHourMinSec3(durationInMillis);
                    if (recorder != null && isRecording) {
                        int amp = recorder.getMaxAmplitude();
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onRecordProgress(time, durationInMillis, amp);
                        }
                        progress += 40;
                    }
                }
            }
        }, 0, 40);
    }

    /**
     * Starts recording timer
     */
    private void startRecordingTimer() {
        currentTimeInMillis = System.currentTimeMillis();
        // pausedTimeInMillis is 0 only before the first start or after stopRecordingTimer reset
        // it, so this marks a fresh session and makes the amount added to difference below 0.
        if (pausedTimeInMillis == 0) {
            startTimeInMillis = currentTimeInMillis;
            pausedTimeInMillis = currentTimeInMillis;
        }
        difference = difference + (currentTimeInMillis - pausedTimeInMillis);
        timerProgress = new Timer();
        timerProgress.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (recorderLock) {
                    // Duration comes from the timestamp stored by the previous tick, or by
                    // startRecordingTimer for the first tick, and the timestamp is refreshed only
                    // afterwards.
                    durationInMillis = (currentTimeInMillis - difference) - startTimeInMillis;
                    time = TimeUtils.formatTimeIntervalHourMinSec3(durationInMillis);
                    currentTimeInMillis = System.currentTimeMillis();
                    if (recorder != null && isRecording) {
                        int amp = recorder.getMaxAmplitude();
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onRecordProgress(time, durationInMillis, amp);
                        }
                        progress += 40;
                    }
                }
            }
        }, 0, 40);
    }

    /**
     * Stops recording timer
     */
    private void stopRecordingTimer() {
        // Resets the timing fields so that the next startRecordingTimer sees pausedTimeInMillis as
        // 0 and begins a new session; startTimeInMillis is overwritten there.
        progress = 0;
        durationInMillis = 0;
        currentTimeInMillis = 0;
        pausedTimeInMillis = 0;
        difference = 0;
        timerProgress.cancel();
        timerProgress.purge();
    }

    @Override
    public void abortRecording() {
        if (!isRecording) {
            Log.w(TAG, "Abort called but not in a recording state. No action taken.");
            return;
        }

        // The recorder is resumed before the delayed abort, and isRecording stays true until
        // performAbort runs on the main thread 150 ms later. If resume throws
        // IllegalStateException, cleanup runs at once on the calling thread.
        if (isPaused()) {
            Log.d(TAG, "Abort called while paused. Resuming before aborting.");
            try {
                recorder.resume();
                isPaused = false;

                // After resuming, post the cleanup logic to the main thread after a short delay.

                mHandler.postDelayed(this::performAbort, 150);
            } catch (IllegalStateException e) {
                Log.e(TAG, "Failed to resume from paused state. Attempting to abort directly.", e);
                performAbort(); // Fallback to abort directly if resume fails
            }
        } else {
            mHandler.postDelayed(this::performAbort, 150);
        }
    }

    @Override
    public synchronized void addEncoderCallback(Recorder.RecorderCallback recorderCallback) {
        // Locking the list makes the contains-then-add pair atomic against removeEncoderCallback,
        // so a callback is registered at most once.
        synchronized (callbackList) {
            if (!callbackList.contains(recorderCallback))
                callbackList.add(recorderCallback);
        }
        Log.d(TAG, "addEncoderCallback callback size " + callbackList.size());
    }

    @Override
    public String getDuration() {
        // Holds the last formatted duration from a timer tick. It is null before the first tick
        // and is not cleared when recording stops.
        return time;
    }

    @Override
    public String getFilename() {
        return null;
    }

    @Override
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void pauseRecording() {
        synchronized (recorderLock) {
            // Acts only while recording. isPaused is set and callbacks are told only after
            // MediaRecorder.pause succeeds, and an IllegalStateException from pause goes to
            // onError instead.
            if(isRecording){
                try {
                    recorder.pause();
                    isPaused = true;
                    pauseRecordingTimer();
                    for (Recorder.RecorderCallback callback : callbackList) {
                        callback.onPauseRecord(mFileName);
                    }
                } catch (IllegalStateException e) {
                    Log.e(TAG, "pauseRecording() failed", e);
                    for (Recorder.RecorderCallback callback : callbackList) {
                        callback.onError(e);
                    }
                }
            }
        }
    }

    @Override
    public void prepare(Uri uri, int audioSource, int outputChannel, int outSamplingRate, int audioEncodingBitRate, ParcelFileDescriptor parcelFileDescriptor, String filename) {
        // The descriptor is kept because its FileDescriptor becomes the output, and it is closed
        // later by stop, abort or a failed prepare.
        this.parcelFileDescriptor = parcelFileDescriptor;
        this.mFileName = filename;
        this.mUri = uri;
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: the source, then the output format, then the encoder and
        // its parameters, then the output file, all before prepare.
        recorder.setAudioSource(audioSource);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(outputChannel);
        recorder.setAudioSamplingRate(outSamplingRate);
        recorder.setAudioEncodingBitRate(audioEncodingBitRate);
        recorder.setOutputFile(this.parcelFileDescriptor.getFileDescriptor());
        try {
            recorder.prepare();
            isPrepared = true;
            for (Recorder.RecorderCallback callback : callbackList) {
                callback.onPrepareRecord();
            }
        } catch (IOException | IllegalStateException e) {
            // On failure isPrepared stays false, so a later startRecording only logs that the
            // recorder is not prepared.
            Log.e("Prepare Failed ", e.getMessage());
            recorder.release();
            try {
                parcelFileDescriptor.close();
            } catch (IOException closeError) {
                Log.e(TAG, "Failed to close parcel file descriptor", closeError);
            }
            for (Recorder.RecorderCallback callback : callbackList) {
                notifyError(e, callback);
            }
        }
    }

    @Override
    public void removeEncoderCallback(Recorder.RecorderCallback recorderCallback) {
        synchronized (callbackList) {
            callbackList.remove(recorderCallback);
        }
        Log.d(TAG, "removeEncoderCallback callback size " + callbackList.size());
    }

    @Override
    public void startRecording() {
        synchronized (recorderLock) {
            try {
                // A paused recorder is resumed rather than restarted, so this method also serves
                // as resume, and the timer continues from the accumulated pause time.
                if (isPaused) {
                    recorder.resume();
                    isPaused = false;
                    resumeRecordingTimer();
                    callbackList.forEach(this::notifyResume);
                } else if (isPrepared) {
                    recorder.start();
                    isRecording = true;
                    isPaused = false;
                    startRecordingTimer();
                    callbackList.forEach(this::notifyStart);
                } else {
                    Log.e(TAG, "Recorder Not Prepared");
                }
            } catch (Exception e) {
                // Any failure clears the paused flag and is passed to onError, while isRecording
                // is left as it was.
                isPaused = false;
                Log.e(TAG, "Recording Start Failed: " + e.getMessage());
                callbackList.forEach(callback -> notifyError(e, callback));
            }
        }
    }

    @Override
    public void stopRecording() {
        if (!isRecording) {
            Log.w(TAG, "Stop called but not in a recording state. No action taken.");
            return;
        }

        if (isPaused()) {
            Log.d(TAG, "Stop called while paused. Resuming before stopping.");
            try {
                // Resume first, then stop after a short delay
                recorder.resume();
                isPaused = false;

                // performStop runs on the main thread after 150 ms, and until then isRecording
                // stays true. A second stopRecording therefore queues another call, which the
                // check in performStop turns into a no-op.
                mHandler.postDelayed(this::performStop, 150);

            } catch (IllegalStateException e) {
                Log.e(TAG, "Failed to resume from paused state. Attempting to stop directly.", e);
                performStop(); // Fallback to stop directly if resume fails
            }
        } else {
            // Stopping is also deferred by 150 ms when not paused, so on this path onStopRecord
            // arrives on the main thread.
            mHandler.postDelayed(this::performStop, 150);
        }
    }
}
