/*
 * Calls must come in this order: prepare, then startRecording, with pauseRecording and
 * startRecording alternating, and stopRecording or abortRecording to end the take. Three threads
 * share state: the caller, which changes it under recorderLock; the writer thread, which reads
 * isRecording, isPause and the recorder and updates dataBytes and lastVal; and a Timer thread that
 * reports progress under the same lock. The volatile flags let the writer see stop and pause
 * without taking the lock.
 */
package com.aldetia.soundrecorder2.encoders;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.aldetia.soundrecorder2.utils.TimeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records 16-bit PCM from an AudioRecord into a WAV file. A writer thread reads the microphone
 * and appends the samples after a 44-byte header; on stop the header is rewritten with the real
 * RIFF and data sizes.
 */
public class WavEncoder implements Recorder.Encoder {
    final String TAG = this.getClass().getCanonicalName();
    /**
     * RIFF, fmt and data chunk headers together: 12 + 24 + 8 bytes.
     */
    private static final int HEADER_SIZE = 44;
    /**
     * Copy-on-write, so the timer thread can iterate the callbacks while another thread adds or
     * removes one.
     */
    private final List<Recorder.RecorderCallback> callbackList = new CopyOnWriteArrayList<>();
    /**
     * Guards the recorder, the flags and the callback loops between the caller and the timer
     * thread; the writer thread does not take it.
     */
    private final Object recorderLock = new Object();
    private AudioRecord recorder;
    private ParcelFileDescriptor fileDescriptor;
    private Uri mUri;
    private String fileName, time;
    private int sampleRate, channels, minBufferSize;
    private volatile boolean isRecording, isPause;
    private boolean isPrepared;
    private volatile int lastVal;
    /**
     * PCM bytes written after the header; the duration is derived from it.
     */
    private volatile long dataBytes;
    private Thread recordingThread;
    private Timer timerProgress;

    public WavEncoder() {
        sampleRate = 8000;
        channels = 1;
        isPrepared = isRecording = isPause = false;
    }

    /**
     * The canonical 44-byte header of a PCM WAV file holding dataSize bytes of samples.
     */
    private ByteBuffer buildHeader(long dataSize) {
        // Two bytes per 16-bit sample times the channels, e.g. 4 for stereo.
        int blockAlign = channels * 2;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size counts everything after this field, the remaining 36 header bytes plus the
        // data: 88200 data bytes give 88236.
        header.putInt((int) (36 + dataSize));
        header.put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1);
        header.putShort((short) channels);
        header.putInt(sampleRate);
        // Byte rate: 44100 Hz stereo gives 44100 * 4 = 176400 bytes per second.
        header.putInt(sampleRate * blockAlign);
        header.putShort((short) blockAlign);
        header.putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt((int) dataSize);
        // flip sets the limit to the 44 bytes written and the position to 0, ready for a channel
        // write.
        header.flip();
        return header;
    }

    private long getDurationInMillis() {
        // Bytes over bytes per second, in milliseconds: 176400 bytes at 44100 Hz stereo give
        // 176400 * 1000 / 176400 = 1000 ms.
        return dataBytes * 1000 / ((long) sampleRate * channels * 2);
    }

    private void startRecordingTimer() {
        // A new Timer on each start or resume; pauseRecording and finish cancel it.
        timerProgress = new Timer();
        // Ticks every 40 ms, like the other encoders; the duration follows the samples written.
        timerProgress.schedule(new TimerTask() {
            public void run() {
                synchronized (recorderLock) {
                    long durationInMillis = getDurationInMillis();
                    time = TimeUtils.formatTimeIntervalHourMinSec3(durationInMillis);
                    // The time string is updated on every tick, but progress goes to the callbacks
                    // only while a take runs unpaused.
                    if (recorder != null && isRecording && !isPause) {
                        for (Recorder.RecorderCallback callback : callbackList) {
                            callback.onRecordProgress(time, durationInMillis, lastVal);
                        }
                    }
                }
            }
        }, 0, 40);
    }

    private void stopRecordingTimer() {
        if (timerProgress != null) {
            timerProgress.cancel();
            timerProgress.purge();
        }
    }

    private void writeAudioDataToFile() {
        // minBufferSize is in bytes and each sample takes two, so 3584 bytes give reads of up to
        // 1792 samples.
        short[] buffer = new short[minBufferSize / 2];
        ByteBuffer bytes = ByteBuffer.allocate(buffer.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The writer owns this stream and closes it in finally; finish closes the
        // ParcelFileDescriptor afterwards.
        FileOutputStream out = new FileOutputStream(fileDescriptor.getFileDescriptor());
        FileChannel channel = out.getChannel();
        try {
            // Placeholder sizes; rewritten once the length is known.
            channel.write(buildHeader(0));
            while (isRecording) {
                // While paused the recorder is stopped, so the loop polls every 20 ms instead of
                // reading.
                if (isPause) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                // read returns the number of shorts read or a negative error code; only positive
                // counts are written.
                int readSize = recorder.read(buffer, 0, buffer.length);
                if (readSize > 0) {
                    // Peak absolute sample of this block, from 0 to 32768, passed to the timer
                    // through lastVal.
                    int max = 0;
                    for (int i = 0; i < readSize; i++) {
                        max = Math.max(max, Math.abs(buffer[i]));
                    }
                    lastVal = max;
                    bytes.clear();
                    // The short view writes little-endian samples without moving the byte buffer's
                    // position, so the limit is set by hand to readSize * 2 bytes.
                    bytes.asShortBuffer().put(buffer, 0, readSize);
                    bytes.limit(readSize * 2);
                    channel.write(bytes);
                    // The running total that getDurationInMillis and the final header read.
                    dataBytes += readSize * 2L;
                }
            }
            // Reached when the loop ends on stop, abort or interrupt: the header at offset 0 is
            // overwritten with the real sizes. An IOException leaves the zero sizes in place.
            channel.position(0);
            channel.write(buildHeader(dataBytes));
        } catch (IOException e) {
            Log.e(TAG, "writing wav data failed", e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Log.e(TAG, "failed to close wav output", e);
            }
        }
    }

    private void joinWriterThread() {
        try {
            // Waits until the writer has rewritten the header and closed its stream.
            recordingThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void addEncoderCallback(Recorder.RecorderCallback callback) {
        synchronized (callbackList) {
            if (!callbackList.contains(callback)) {
                callbackList.add(callback);
            }
        }
    }

    @Override
    public void removeEncoderCallback(Recorder.RecorderCallback callback) {
        synchronized (callbackList) {
            callbackList.remove(callback);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void prepare(Uri uri, int source, int channels, int sampleRate, int bitrate,
                        ParcelFileDescriptor parcelFileDescriptor, String name) {
        // The bitrate follows from the sample rate and channel count for PCM, so it is not used.
        this.sampleRate = sampleRate;
        // Any count other than 1 is treated as stereo, both in the header and for the AudioRecord.
        this.channels = channels == 1 ? 1 : 2;
        fileDescriptor = parcelFileDescriptor;
        fileName = name;
        mUri = uri;
        final int recorderChannels = (channels == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        try {
            // Invalid parameters surface as IllegalArgumentException or an uninitialized recorder;
            // both are reported to the callbacks through onError.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, recorderChannels, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(source, sampleRate, recorderChannels, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            // isPrepared gates startRecording; a failed init leaves it false.
            isPrepared = recorder.getState() == AudioRecord.STATE_INITIALIZED;
            if (!isPrepared) {
                throw new IllegalStateException(WavEncoder.class.getCanonicalName() + " AudioRecord not initialized");
            }
            for (Recorder.RecorderCallback callback : callbackList) {
                callback.onPrepareRecord();
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "prepare failed", e);
            for (Recorder.RecorderCallback callback : callbackList) {
                callback.onError(e);
            }
        }
    }

    @Override
    public void startRecording() {
        synchronized (recorderLock) {
            // Must be checked first: a paused take also passes the isPrepared check below and
            // would start a second writer thread.
            if (isPause) {
                // Resume: the writer thread is still running and picks up reading again.
                recorder.startRecording();
                isPause = false;
                startRecordingTimer();
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onResumeRecord(fileName);
                }
            } else if (isPrepared && recorder != null) {
                recorder.startRecording();
                // Counters are reset only after the recorder has really entered the recording
                // state.
                if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    dataBytes = 0;
                    lastVal = 0;
                    isRecording = true;
                    recordingThread = new Thread(this::writeAudioDataToFile, "WavRecorderThread");
                    recordingThread.start();
                    startRecordingTimer();
                    for (Recorder.RecorderCallback callback : callbackList) {
                        callback.onStartRecord(fileName);
                    }
                } else {
                    for (Recorder.RecorderCallback callback : callbackList) {
                        callback.onError(new Exception(WavEncoder.class.getCanonicalName()
                                + " Failed to start recording"));
                    }
                }
            } else {
                // Without prepare, or after finish has cleared isPrepared, this log is all that
                // happens.
                Log.e(TAG, "Recorder Not Prepared");
            }
        }
    }

    @Override
    public void pauseRecording() {
        synchronized (recorderLock) {
            if (isRecording && !isPause) {
                // Set first, so that once its current read returns the writer loop polls instead
                // of reading.
                isPause = true;
                recorder.stop();
                stopRecordingTimer();
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onPauseRecord(fileName);
                }
            }
        }
    }

    /**
     * Ends the take: the writer thread finishes the header and closes the file before the
     * callbacks run, so they see a complete WAV file.
     */
    private boolean finish() {
        // With no take running there is nothing to end, and no callbacks fire.
        if (recorder == null || !isRecording) {
            return false;
        }
        // Clearing isRecording ends the writer loop; clearing isPrepared means prepare is needed
        // again before the next take.
        isRecording = isPause = isPrepared = false;
        stopRecordingTimer();
        // The recorder is stopped before the join and released only after it, so the writer never
        // reads from a released recorder.
        recorder.stop();
        joinWriterThread();
        recorder.release();
        recorder = null;
        // The descriptor is closed only after the writer has closed its own stream.
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            Log.e(TAG, "failed to close parcel file descriptor", e);
        }
        return true;
    }

    @Override
    public void stopRecording() {
        synchronized (recorderLock) {
            // finish returns false when no take runs, so a second stop fires no onStopRecord.
            if (finish()) {
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onStopRecord(mUri, fileName);
                }
            }
        }
    }

    @Override
    public void abortRecording() {
        synchronized (recorderLock) {
            // Ends the take the same way as stop, so the file still gets a full header; only the
            // callback differs.
            if (finish()) {
                for (Recorder.RecorderCallback callback : callbackList) {
                    callback.onAbort(mUri);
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
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public String getFilename() {
        return fileName;
    }

    @Override
    public String getDuration() {
        return time;
    }
}
