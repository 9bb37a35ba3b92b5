/*
 * Defines the contract between the recording front end and an encoder. An Encoder is driven
 * through prepare, start, pause, stop or abort, and it reports back through RecorderCallback
 * events, including periodic progress with elapsed time and a level value.
 */
package com.aldetia.soundrecorder2.encoders;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public interface Recorder {
    /**
     * MP3Encoder reports failures as exceptions through onError rather than through these codes.
     */
    int ERROR_UNKNOWN_ERROR = -1;
    int ERROR_RECORDING_FAILED = 0;

    interface Encoder {
         void addEncoderCallback(RecorderCallback callback);

        void removeEncoderCallback(RecorderCallback callback);

         void prepare(Uri uri, int audioSource, int channels,
                             int sampleRate, int bitrate,
                             ParcelFileDescriptor parcelFileDescriptor, String fileName);

         void startRecording();

         void pauseRecording();

         void stopRecording();

        void abortRecording();

        boolean isRecording();

        boolean isPaused();

         boolean isPauseSupported();

        String getFilename();

        String getDuration();
    }

     interface RecorderCallback {
         void onPrepareRecord();

         void onAbort(Uri uri);

         void onStartRecord(String name);

         void onStopRecord(Uri path,String fileName);

         void onPauseRecord(String name);

         void onResumeRecord(String name);

         void onError(Exception e);

         /**
          * MP3Encoder calls this every 40 ms with the formatted elapsed time, the elapsed
          * milliseconds and its latest amplitude value.
          */
         void onRecordProgress(String duration, Long durationInMillis, double volume);
    }
}
