/*
 * Records microphone PCM with AudioRecord, encodes it to MP3 with LAME and writes the frames into
 * a caller-supplied file descriptor. prepare opens the LAME encoder and the AudioRecord.
 * startRecording then starts capture, a writer thread that reads, measures and encodes each
 * buffer, and a 40 ms timer that reports the elapsed time and the last amplitude to every
 * registered callback. pauseRecording stops capture and the timer, and a later startRecording
 * resumes both on the same recorder and thread. stopRecording and abortRecording end the writer
 * loop, wait for it to flush and close the file, release the recorder and notify listeners, with
 * recorderLock serializing these calls against the timer ticks.
 */
package com.aldetia.soundrecorder2.encoders;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.github.axet.lamejni.Lame;
import com.aldetia.soundrecorder2.utils.TimeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class MP3Encoder implements Recorder.Encoder {
    final String TAG = this.getClass().getCanonicalName();
    double volume;
    /**
     * Replaced by the array that lame.encode returns on each read, so it only holds the most
     * recent encoded chunk.
     */
    byte[] mp3buffer;
    /**
     * sampleRate stays 8000 until prepare sets it; minBufferSize comes from
     * AudioRecord.getMinBufferSize and serves as both the short buffer length and the read size.
     */
    private int sampleRate, minBufferSize;
    /**
     * Volatile because the writer thread polls it in its loop while the control methods clear it
     * from another thread.
     */
    private volatile boolean isRecording;
    private boolean isPause, isPrepared;
    private AudioRecord recorder;
    private ParcelFileDescriptor fileDescriptor;
    private Lame lame;
    /**
     * startTimeInMillis marks the start of the take, pausedTimeInMillis the last pause, and
     * difference the total paused time; durationInMillis is now minus difference minus start.
     */
    private long progress, durationInMillis, currentTimeInMillis, startTimeInMillis, pausedTimeInMillis, difference;
    /**
     * Written by the writer thread after each read and read by the timer tick for
     * onRecordProgress.
     */
    private int lastVal;
    private final int audioSource;
    private Timer timerProgress;
    private Uri mUri;
    private String fileName, time;
    private Thread recordingThread;
    /**
     * Held by start, pause, stop and abort and by each timer tick, so a tick never reports while
     * the recorder is being changed.
     */
    private final Object recorderLock;

    public MP3Encoder() {
        this.audioSource = MediaRecorder.AudioSource.MIC;
        recorderLock = new Object();
        callbackList = new CopyOnWriteArrayList<>();
        recorder = null;
        sampleRate = 8000;
        isPrepared = isRecording = isPause = false;

        minBufferSize = 0;
        progress = 0;
        lastVal = 0;
        difference = startTimeInMillis = pausedTimeInMillis = currentTimeInMillis = durationInMillis = 0;
    }

    /**
     * A CopyOnWriteArrayList, so the timer, the writer thread's error post and the control methods
     * can iterate it while callbacks are added or removed.
     */
    private final List<Recorder.RecorderCallback> callbackList;

    /**
     * The pause time is kept so resumeRecordingTimer can add the paused gap to difference; a
     * cancelled Timer cannot be rescheduled, so resume builds a new one.
     */
    private void pauseRecordingTimer() {
        pausedTimeInMillis = System.currentTimeMillis();
        timerProgress.cancel();
        timerProgress.purge();
    }

    private void resumeRecordingTimer() {
        currentTimeInMillis = System.currentTimeMillis();
        // Example: paused at 5000 and resumed at 7000 adds 2000 ms to difference, so the paused
        // span is left out of durationInMillis.
        difference += currentTimeInMillis - pausedTimeInMillis;
        timerProgress = new Timer();
        timerProgress.schedule(new TimerTask() {
            public void run() {
                synchronized (recorderLock) {
                    time = TimeUtils.formatTimeIntervalHourMinSec3(durationInMillis);
                    if (recorder != null && isRecording) {
                        for (Recorder.RecorderCallback recorderCallback : callbackList) {
                            recorderCallback.onRecordProgress(time, durationInMillis, lastVal);
                        }
                        progress += 40;
                    }
                }
            }
        }, 0, 40);
    }

    private void startRecordingTimer() {
        final long START_TIME = 0, END_TIME = 1;
        currentTimeInMillis = System.currentTimeMillis();
        // pausedTimeInMillis is 0 on a fresh take because the constructor and stopRecordingTimer
        // reset it, so the start is taken here and the gap added to difference below is 0.
        if (pausedTimeInMillis == 0) {
            startTimeInMillis = pausedTimeInMillis = currentTimeInMillis;
        }
        difference += currentTimeInMillis - pausedTimeInMillis;
        timerProgress = new Timer();
        timerProgress.schedule(new TimerTask() {
            public void run() {
                synchronized (recorderLock) {
                    time = TimeUtils.formatTimeIntervalHourMinSec3(durationInMillis);
                    if (recorder != null && isRecording) {
                        for (int i = 0; i < callbackList.size(); i++) {
                            callbackList.get(i).onRecordProgress(time, durationInMillis, lastVal);
                        }
                        progress += 40;
                    }
                }
            }
        }, START_TIME, END_TIME * 40);
    }

    private void stopRecordingTimer() {
        // Counters are reset first, so the next take starts from zero even when no timer was ever
        // created.
        progress = durationInMillis = currentTimeInMillis = pausedTimeInMillis = difference = 0;
        // No timer exists yet when the take never started, e.g. an abort right after prepare.
        if (timerProgress == null) return;
        timerProgress.cancel();
        timerProgress.purge();
        progress = 0;
    }

    /**
     * Runs on the writer thread until isRecording is cleared or a write fails; after the loop it
     * writes LAME's final frames and closes the stream.
     */
    private void writeAudioDataToFile() {
        short[] buffer = new short[minBufferSize];

        // Sized as 1.25 times the PCM byte count plus 7200; with a minBufferSize of 640 shorts
        // that is 7200 + 1600 = 8800 bytes.
        mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

        int readSize;

        // This stream is closed by the writer thread itself; the ParcelFileDescriptor is closed
        // later by stopRecording or abortRecording.
        FileOutputStream out = new FileOutputStream(fileDescriptor.getFileDescriptor());

        while (isRecording) {
            readSize = recorder.read(buffer, 0, minBufferSize);

            lastVal = getAmplitude(buffer);

            // Zero or negative read results carry no samples and are skipped; otherwise only the
            // first readSize samples are encoded.
            if (readSize > 0) {
                mp3buffer = lame.encode(buffer, 0, readSize);
                try {
                    out.write(mp3buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The take cannot go on: listeners are told on the main thread, and this
                    // thread stops writing.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onError(e);
                        }
                    });
                    // Leaving the loop still runs the flush and close below, so the bytes already
                    // written end with LAME's final frames.
                    break;
                }
            }
        }

        try {
            // The last frames LAME still holds are written before the file is closed.
            out.write(lame.close());
            out.close();
        } catch (IOException e) {
            Log.e("Error writetodatafile", e.getMessage());
        }


    }

    /**
     * Waits until the writer thread has written LAME's last frames and closed the file.
     */
    private void joinWriterThread() {
        // There is no thread when the take never started, e.g. prepare followed directly by stop.
        if (recordingThread == null) return;
        try {
            // Callers clear isRecording first, so the loop exits and this join returns once the
            // file is closed.
            recordingThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling thread still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sums the absolute values of every second sample (even indexes) and divides by minBufferSize
     * / 16. Example: with 640 shorts, 320 samples are summed and the sum is divided by 40, giving
     * eight times their mean magnitude.
     */
    public int getAmplitude(short[] buffer) {
        int amplitudeSum = 0;

        ByteBuffer waveDataWithOneChannel = ByteBuffer.allocate(2);
        waveDataWithOneChannel.order(ByteOrder.LITTLE_ENDIAN);

        for (int i = 0; i < buffer.length; i = i + 2) {
            amplitudeSum = amplitudeSum + Math.abs(buffer[i]);
            waveDataWithOneChannel.clear();
        }

        return amplitudeSum / (minBufferSize / 16);
    }

    @Override
    public void addEncoderCallback(Recorder.RecorderCallback callback) {
        // The contains check keeps each callback registered at most once, so it is notified once
        // per event.
        synchronized (callbackList) {
            if (!callbackList.contains(callback)) {
                callbackList.add(callback);
            }
        }
        Log.d(TAG, "addEncoderCallback callback size " + callbackList.size());
    }

    @Override
    public void removeEncoderCallback(Recorder.RecorderCallback callback) {
        synchronized (callbackList) {
            callbackList.remove(callback);
        }
        Log.d(TAG, "removeEncoderCallback callback size " + callbackList.size());
    }

    @Override
    @SuppressLint("MissingPermission")
    public void prepare(Uri uri, int source, int channels, int sampleRate, int bitrate,
                        ParcelFileDescriptor parcelFileDescriptor,
                        String name) {

        // The AudioRecord below uses the source argument; the audioSource field is not consulted.
        this.sampleRate = sampleRate;
        fileDescriptor = parcelFileDescriptor;
        fileName = name;
        mUri = uri;
        final int RECORDER_CHANNELS = (channels == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;

        lame = new Lame();

        lame.open(channels, sampleRate, bitrate, 0);

        try {
            minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, RECORDER_CHANNELS, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(source, sampleRate, RECORDER_CHANNELS, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            // Fires every sampleRate / 20 frames, i.e. every 50 ms of audio; at 44100 Hz that is
            // every 2205 frames.
            recorder.setPositionNotificationPeriod(sampleRate / 20);
            recorder.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioRecord recorder) {
                    Log.e(TAG, "onMarkerReached");
                }


                @Override
                public void onPeriodicNotification(AudioRecord recorder) {
                    currentTimeInMillis = System.currentTimeMillis();

                    // Example: a start at 1000, 2000 ms paused and a notification at 9000 give
                    // 9000 − 2000 − 1000 = 6000 ms.
                    durationInMillis = (currentTimeInMillis - difference) - startTimeInMillis;
                }
            });
            // Only reached when the AudioRecord was built; on IllegalStateException isPrepared
            // stays false and listeners get onError.
            isPrepared = true;
        } catch (IllegalStateException e) {
            Log.e("Mediarecorder prepare ", e.getMessage());
            if (callbackList.size() > 0) {
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onError(e);
                }
            }

        }
    }

    @Override
    public void startRecording() {
        synchronized (recorderLock) {
            // Resume path: the same recorder and writer thread carry on, and the timer restarts
            // only if the recorder reports that it is recording.
            if (isPause) {
                isPause = false;
                recorder.startRecording();
                if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    resumeRecordingTimer();
                }
                if (callbackList.size() > 0) {
                    for (Recorder.RecorderCallback callback : callbackList) {
                        callback.onResumeRecord(fileName);
                    }
                }
            } else {
                // A fresh start needs an initialized recorder; otherwise nothing starts and no
                // callback fires.
                if (recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    Log.e("MP3RECORDER ", "getstate " + recorder.getState());
                    recorder.startRecording();
                    isRecording = true;
                    recordingThread = new Thread(new Runnable() {
                        public void run() {
                            writeAudioDataToFile();
                        }
                    }, "MP3RecorderThread");


                    // The writer thread and the timer start only once the recorder reports
                    // RECORDSTATE_RECORDING; otherwise listeners get onError and the thread is
                    // never started.
                    if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        Log.e("MP3RECORDER ", "recordstate " + recorder.getRecordingState());
                        isRecording = true;
                        recordingThread.start();
                        startRecordingTimer();
                        if (callbackList.size() > 0) {
                            for (Recorder.RecorderCallback callback : callbackList) {
                                callback.onStartRecord(fileName);
                            }
                        }
                    } else {
                        isRecording = false;
                        if (callbackList.size() > 0) {
                            for (Recorder.RecorderCallback callback : callbackList) {
                                callback.onError(new Exception(MP3Encoder.class.getCanonicalName()
                                        + " Failed to start recording"));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pauseRecording() {
        synchronized (recorderLock) {
            // isRecording stays true during a pause, so the writer loop keeps running until stop
            // or abort.
            recorder.stop();
            isPause = true;
            pauseRecordingTimer();
            for (Recorder.RecorderCallback callback : callbackList) {
                callback.onPauseRecord(fileName);
            }
        }
    }

    @Override
    public void stopRecording() {
        synchronized (recorderLock) {
            if (recorder != null) {
                // Clearing isRecording before the join lets the writer loop end; the join then
                // waits for the flush.
                isRecording = isPause = false;

                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {

                    recorder.stop();
                    // The join comes before release, so the writer's last read and LAME flush
                    // finish while the recorder is still valid.
                    joinWriterThread();
                    lame.close();
                    recorder.release();
                    recordingThread.interrupt();
                    stopRecordingTimer();
                    try {
                        // Closed after the writer has already closed its stream on the same
                        // descriptor.
                        fileDescriptor.close();
                    } catch (IOException e) {
                        Log.e(TAG, "failed to close parcel file descriptor");
                        e.printStackTrace();
                    }
                    if (callbackList != null) {
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onStopRecord(mUri, fileName);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void abortRecording() {
        synchronized (recorderLock) {
            if (recorder != null) {
                // Unlike stopRecording, the timer is stopped before the recorder, and listeners
                // get onAbort with only the uri.
                stopRecordingTimer();
                isRecording = isPause = false;

                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {

                    recorder.stop();
                    joinWriterThread();
                    lame.close();
                    recorder.release();
                    if (recordingThread != null) recordingThread.interrupt();
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) {
                        Log.e(TAG, "failed to close parcel file descriptor");
                        e.printStackTrace();
                    }
                    if (callbackList != null) {
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onAbort(mUri);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isPaused() {
        return isPause;
    }

    @Override
    public String getFilename() {
        // Always returns null; the file name reaches listeners through the start, pause, resume
        // and stop callbacks.
        return null;
    }

    @Override
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public String getDuration() {
        // Holds the last string formatted by a timer tick, so it is null until the first tick
        // after startRecording.
        return time;
    }

}
