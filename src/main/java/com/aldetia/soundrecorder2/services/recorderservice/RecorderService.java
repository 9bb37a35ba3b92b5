/*
 * Runs audio recording as a started Android service. Intents carrying action strings arrive in
 * onStartCommand, which drives one static encoder that onCreate picks from the preferred-encoding
 * setting. The encoder reports back through the RecorderCallback methods, which post state and
 * progress to the injected RecorderServiceRepository, keep the ongoing notification in step,
 * insert a Record when recording starts, and update or delete it when recording stops or aborts.
 * Notification buttons send broadcasts to NotificationActionReceiver, which forwards the same
 * action back into onStartCommand. The filename, file Uri and record id set when a recording
 * starts are later read by the stop and abort callbacks.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.DecoratedCustomViewStyle;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.encoders.M4AEncoder;
import com.aldetia.soundrecorder2.encoders.MP3Encoder;
import com.aldetia.soundrecorder2.encoders.Recorder;
import com.aldetia.soundrecorder2.encoders.WavEncoder;
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderProgress;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.services.RecorderState;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RecorderService extends Hilt_RecorderService implements Recorder.RecorderCallback {
    /**
     * Action strings shared by onStartCommand, the notification buttons and
     * RecorderServiceRepository; onStartCommand treats ACTION_STOP_RECORDING and
     * ACTION_STOP_RECORDING_SERVICE the same.
     */
    public static final String ACTION_STOP_RECORDING = "ACTION_STOP_RECORDING";
    public static final String ACTION_PAUSE_RECORDING = "ACTION_PAUSE_RECORDING";
    public static final String ACTION_RESUME_RECORDING = "ACTION_RESUME_RECORDING";
    public static final String ACTION_START_RECORDING_SERVICE = "ACTION_START_RECORDING_SERVICE";
    public static final String ACTION_STOP_RECORDING_SERVICE = "ACTION_STOP_RECORDING_SERVICE";
    public static final String ACTION_ABORT_RECORDING = "ACTION_ABORT_RECORDING";
    public static final String ACTION_WIDGET_START_RECORDING = "ACTION_WIDGET_START_RECORDING";
    @Inject
    RecorderServiceRepository recorderServiceRepository;
    @Inject
    FileRepository repository;
    private final String TAG = RecorderService.class.getCanonicalName();
    int categoryID;
    @Inject
    PreferenceUtil2 preferenceUtil;
    /**
     * Static so getRecorder can hand out the encoder without a service reference; each onCreate
     * replaces it with a new instance.
     */
    private static Recorder.Encoder recorder;
    /**
     * Last duration reported by onRecordProgress; onPrepareRecord resets it to zero.
     */
    private Long recordDurationInMillis = 0L;
    /**
     * Set by startRecording or toggleWidgetRecording before the encoder is prepared; onStartRecord
     * stores it in the new Record.
     */
    Uri recordFileUri;
    /**
     * Database id returned by insertRecord in onStartRecord; onStopRecord and onAbort unbox it, so
     * they depend on onStartRecord having run first.
     */
    Long recordId;
    /**
     * Two ids keep the interruption alert separate, so cancelling the recorder notification does
     * not remove the alert.
     */
    final int REC_NOTIFICATION_ID = 1;
    final int ALERT_NOTIFICATION_ID = 2;
    BroadcastReceiver mRecorderBroadcast;
    IntentFilter mIntentFilter;
    String RECORDER_CHANNEL = "10";
    String ALERTS_CHANNEL = "11";
    NotificationManager notificationManager;
    NotificationCompat.Builder notifBuilder;
    PendingIntent pauseBtnPendingIntent;
    PendingIntent resumeBtnPendingIntent;
    PendingIntent stopBtnPendingIntent;
    String timeStamp = null;
    String filename = null;
    /**
     * Both RemoteViews are shared by the recorder and alert notifications and are created in
     * onCreate, so the display methods must not run before onCreate.
     */
    private RemoteViews mRemoteViewSmall = null;
    private RemoteViews mRemoteViewBig = null;

    /**
     * Returns null until onCreate has run at least once.
     */
    public static Recorder.Encoder getRecorder() {
        return recorder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: clients control it through intents, not binding.
        return null;
    }

    /**
     * Creating a channel whose id already exists only updates its name and importance-independent
     * settings, so calling this before every recorder notification is harmless.
     */
    private void createNotificationChannel() {
        NotificationChannel serviceChannel = new NotificationChannel(
                RECORDER_CHANNEL,
                "Recorder Notifications",
                NotificationManager.IMPORTANCE_LOW
        );
        serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(serviceChannel);
    }

    /**
     * Posts a high-importance, auto-cancelling alert on its own channel under
     * ALERT_NOTIFICATION_ID, writing title and content into the shared RemoteViews and replacing
     * notifBuilder.
     */
    private void displayAlertNotification(String title, String content) {
        NotificationChannel serviceChannel = new NotificationChannel(
                ALERTS_CHANNEL,
                "Recorder Alerts",
                NotificationManager.IMPORTANCE_HIGH
        );
        serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(serviceChannel);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity in a fresh task, clearing any existing one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        mRemoteViewSmall.setTextViewText(R.id.rec_not_title, title);
        mRemoteViewSmall.setTextViewText(R.id.rec_not_text, content);
        mRemoteViewBig.setTextViewText(R.id.rec_not_large_title, title);
        mRemoteViewBig.setTextViewText(R.id.rec_not_large_text, content);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, ALERTS_CHANNEL);
        builder.setSmallIcon(R.drawable.ic_stat_image_audiotrack);
        builder.setPriority(4);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
        builder.setShowWhen(false);
        builder.setAutoCancel(true);
        builder.setContentTitle("Recording is interrupted by the device");
        builder.setSubText(getString(R.string.record));
        builder.setCustomContentView(mRemoteViewSmall);
        builder.setCustomBigContentView(mRemoteViewBig);
        builder.setContentIntent(pendingIntent);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.main_accent));
        builder.setStyle(new DecoratedCustomViewStyle());
        notifBuilder = builder;

        Notification notification = notifBuilder.build();

        notificationManager.notify(
                ALERT_NOTIFICATION_ID,
                notification
        );
    }

    /**
     * Rebuilds the whole ongoing notification from the encoder's current paused flag on every
     * call, so the icon, subtext and pause/resume button always match the state at that moment.
     */
    private void displayRecorderNotification(String content) {
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        mRemoteViewSmall.setTextViewText(R.id.rec_not_title, content);
        mRemoteViewBig.setTextViewText(R.id.rec_not_large_title, content);

        // A paused encoder shows a play icon and the paused text; a running one shows a pause icon
        // and the record text.
        int pauseResumeBtnIcon = recorder.isPaused() ? R.drawable.ic_play_arrow_black : R.drawable.ic_pause_black;
        String pauseResumeBtnText = getString(recorder.isPaused() ? R.string.paused : R.string.record);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, RECORDER_CHANNEL);
        builder.setSmallIcon(pauseResumeBtnIcon); // Set the icon
        builder.setPriority(2);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
        builder.setShowWhen(false);
        builder.setContentTitle(content);
        builder.setSubText(pauseResumeBtnText);
        builder.setContentIntent(pendingIntent);
        builder.setOngoing(true);
        builder.setCustomContentView(mRemoteViewSmall);
        builder.setCustomBigContentView(mRemoteViewBig);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.main_accent));
        builder.setStyle(new DecoratedCustomViewStyle());
        notifBuilder = builder;
        // Only one of pause or resume is offered, chosen by the current state; stop is always
        // added.
        if (recorder.isPaused()) {
            notifBuilder.addAction(R.drawable.ic_play_arrow_white_24dp, getString(R.string.resume), resumeBtnPendingIntent);
        } else {
            notifBuilder.addAction(R.drawable.ic_pause_white_24dp, getString(R.string.pause), pauseBtnPendingIntent);
        }
        notifBuilder.addAction(R.drawable.ic_stop_white_24dp, getString(R.string.stop), stopBtnPendingIntent);
        Notification notification = notifBuilder.build();

        notificationManager.notify(
                REC_NOTIFICATION_ID,
                notification
        );

        // Calling startForeground with the same id keeps the service in the foreground and shows
        // the new notification.
        startForeground(REC_NOTIFICATION_ID, notification);
    }

    /**
     * Removes the foreground notification and also cancels REC_NOTIFICATION_ID explicitly.
     */
    private void removeRecorderNotifications() {
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(REC_NOTIFICATION_ID);
    }

    /**
     * Turns a notification button broadcast into a service start with the same action, so
     * onStartCommand handles button presses like any other command.
     */
    public static class NotificationActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent broadCastIntent = new Intent(context, RecorderService.class);
            broadCastIntent.setAction(intent.getAction());
            context.startService(broadCastIntent);
        }
    }

    /**
     * Names the file "Rec_" plus a timestamp in yyyy_MM_dd_HH_mm_ss form plus the preferred
     * extension, creates the document, and opens it for writing before preparing the encoder.
     */
    private void startRecording(int audioSource) {
        timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        filename = "Rec_" + timeStamp + "." + preferenceUtil.getExt();
        recordFileUri = CommonUtils.createDocumentFile(this, filename);

        ParcelFileDescriptor parcelFileDescriptor = CommonUtils.getParcelFileDescriptorFromUri(this, recordFileUri, "w");
        // Sampling rate and bitrate are stored as strings, so a non-numeric preference makes
        // Integer.parseInt throw NumberFormatException here.
        recorder.prepare(
                recordFileUri,
                audioSource,
                1,
                Integer.parseInt(preferenceUtil.getSamplingRate()),
                Integer.parseInt(preferenceUtil.getBitrate()),
                parcelFileDescriptor,
                filename
        );

        // The notification and the database entry are left to the onStartRecord callback.
        recorder.startRecording();
    }

    /**
     * Widget button: stops an active recording, otherwise starts the encoder directly without
     * going through ACTION_START_RECORDING_SERVICE, after preparing a new file.
     */
    private void toggleWidgetRecording() {
        if (recorder.isRecording()) {
            recorder.stopRecording();
        } else {
            // The widget path uses the "Voice_Rec_" prefix and resolves the audio source itself.
            timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            filename = "Voice_Rec_" + timeStamp + "." + preferenceUtil.getExt();
            // A setting of "MAIN" in any case selects the default source; any other value selects
            // CAMCORDER.
            int audioSource = preferenceUtil.getAudioSource().equalsIgnoreCase("MAIN") ? MediaRecorder.AudioSource.DEFAULT : MediaRecorder.AudioSource.CAMCORDER;
            recordFileUri = CommonUtils.createDocumentFile(this, filename);
            recorder.prepare(recordFileUri, audioSource, 1, Integer.parseInt(preferenceUtil.getSamplingRate()), Integer.parseInt(preferenceUtil.getBitrate()), CommonUtils.getParcelFileDescriptorFromUri(this, recordFileUri, "w"), filename);
            recorder.startRecording();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Button intents target NotificationActionReceiver explicitly; they share request code 0
        // but differ in action, so each gets its own PendingIntent.
        Intent notificationStopIntent = new Intent(getApplicationContext(), NotificationActionReceiver.class);
        notificationStopIntent.setAction(ACTION_STOP_RECORDING);
        Intent notificationPauseIntent = new Intent(getApplicationContext(), NotificationActionReceiver.class);
        notificationPauseIntent.setAction(ACTION_PAUSE_RECORDING);
        Intent notificationResumeIntent = new Intent(getApplicationContext(), NotificationActionReceiver.class);
        notificationResumeIntent.setAction(ACTION_RESUME_RECORDING);

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        stopBtnPendingIntent = PendingIntent.getBroadcast(this, 0, notificationStopIntent, PendingIntent.FLAG_IMMUTABLE);
        pauseBtnPendingIntent = PendingIntent.getBroadcast(this, 0, notificationPauseIntent, PendingIntent.FLAG_IMMUTABLE);
        resumeBtnPendingIntent = PendingIntent.getBroadcast(this, 0, notificationResumeIntent, PendingIntent.FLAG_IMMUTABLE);

        // The preference is read only when the service is created, so a change takes effect the
        // next time the service is created; an unknown value falls back to M4A.
        if ("M4A".equalsIgnoreCase(preferenceUtil.getPreferredEncoding())) {
            recorder = new M4AEncoder();
        } else if ("MP3".equalsIgnoreCase(preferenceUtil.getPreferredEncoding())) {
            recorder = new MP3Encoder();
        } else if ("WAV".equalsIgnoreCase(preferenceUtil.getPreferredEncoding())) {
            recorder = new WavEncoder();
        } else {
            recorder = new M4AEncoder();
        }

        recorder.addEncoderCallback(this);

        mRemoteViewSmall = new RemoteViews(getPackageName(), R.layout.rec_notification_small);
        mRemoteViewBig = new RemoteViews(getPackageName(), R.layout.rec_notification_big);
        notifBuilder = new NotificationCompat.Builder(this, RECORDER_CHANNEL);

        // Dynamic receiver for stop and pause broadcasts; on Android 13 and later it is registered
        // as not exported, so only this app's broadcasts reach it.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION_STOP_RECORDING_SERVICE);
        mIntentFilter.addAction(ACTION_STOP_RECORDING_SERVICE);
        mIntentFilter.addAction(ACTION_STOP_RECORDING);
        mIntentFilter.addAction(ACTION_PAUSE_RECORDING);

        // Converts broadcasts into repository calls that start the service again; a pause
        // broadcast toggles, resuming when already paused.
        mRecorderBroadcast = new NotificationActionReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(getApplicationContext(), "onReceive", Toast.LENGTH_SHORT).show();
                if (ACTION_STOP_RECORDING.equalsIgnoreCase(intent.getAction())) {
                    recorderServiceRepository.stopRecording(getApplicationContext());
                } else if (intent.getAction().equalsIgnoreCase(ACTION_PAUSE_RECORDING)) {
                    if (recorder.isPaused()) {
                        recorderServiceRepository.resumeRecording(getApplicationContext());
                    }else  {
                        recorderServiceRepository.pauseRecording(getApplicationContext());
                    }
                }
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mRecorderBroadcast, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mRecorderBroadcast, mIntentFilter);
        }
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not recreate the service after
     * killing it; a null intent or an empty action is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // Same mapping as in toggleWidgetRecording: "MAIN" selects DEFAULT, otherwise CAMCORDER.
        int audioSource = preferenceUtil.getAudioSource().equalsIgnoreCase("MAIN") ? MediaRecorder.AudioSource.DEFAULT : MediaRecorder.AudioSource.CAMCORDER;
        String action = intent.getAction();
        categoryID = intent.getIntExtra("CATEGORY_ID", -1);
        if (action == null || action.isEmpty()) {
            return START_NOT_STICKY;
        }
        FirebaseCrashlytics.getInstance().log("onStartCommand-"+action);
        switch (action) {
            case ACTION_WIDGET_START_RECORDING:
                toggleWidgetRecording();
                break;
            case ACTION_START_RECORDING_SERVICE:
                startRecording(audioSource);
                break;
            case ACTION_PAUSE_RECORDING:
                // The guards make repeated pause or resume commands no-ops; resuming restarts a
                // paused encoder through startRecording.
                if (!recorder.isPaused()) {
                    recorder.pauseRecording();
                }
                break;
            case ACTION_RESUME_RECORDING:
                if (recorder.isPaused()) {
                    recorder.startRecording();
                }
                break;
            case ACTION_STOP_RECORDING_SERVICE:
            case ACTION_STOP_RECORDING:
                recorder.stopRecording();
                break;
            case ACTION_ABORT_RECORDING:
                // Abort is ignored unless the encoder is recording.
                if (recorder.isRecording()) {
                    recorder.abortRecording();
                }
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(TAG, "onTaskRemoved");
        FirebaseCrashlytics.getInstance().log("onTaskRemoved");
    }

    /**
     * Resets progress to zero, deletes the file and its record using recordId, reports STOPPED,
     * and leaves the foreground before stopping the service.
     */
    @Override
    public void onAbort(Uri fileUri) {
        FirebaseCrashlytics.getInstance().log("onAbort");
        recorderServiceRepository.setRecorderProgress(new RecorderProgress("00:00:00", 0L, 0.0));
        CompositeRecord compositeRecord = new CompositeRecord(recordId.intValue(), filename, fileUri.toString(), 0L, 0L, false, 0, true, false, " ", "");
        repository.deleteFile(this, compositeRecord);
        recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_STOPPED));
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // If the encoder is still recording when the service is destroyed, the user gets an
        // interruption alert and the encoder is stopped; the receiver registered in onCreate is
        // unregistered here.
        super.onDestroy();
        removeRecorderNotifications();
        if (recorder.isRecording()) {
            displayAlertNotification(getString(R.string.recording_interrupted), getString(R.string.recording_interrupted_by_device));
            recorder.stopRecording();
        }
        recorder.removeEncoderCallback(this);
        unregisterReceiver(mRecorderBroadcast);
    }

    /**
     * Reports ERROR to observers and stops the service without touching the file or record.
     */
    @Override
    public void onError(Exception e) {
        FirebaseCrashlytics.getInstance().log("onError");
        Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(e);
        recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_ERROR));
        stopSelf();
    }

    @Override
    public void onPauseRecord(String name) {
        FirebaseCrashlytics.getInstance().log("onPauseRecord");
        displayRecorderNotification(name);
        recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_PAUSED));
    }

    @Override
    public void onPrepareRecord() {
        FirebaseCrashlytics.getInstance().log("onPrepareRecord");
        recordDurationInMillis = 0L;
    }

    @Override
    public void onRecordProgress(String durationText, Long durationInMillis, double amplitude) {
        // Forwards each progress tick to observers and keeps the last duration.
        recorderServiceRepository.setRecorderProgress(new RecorderProgress(durationText, durationInMillis, amplitude));
        this.recordDurationInMillis = durationInMillis;
    }

    @Override
    public void onResumeRecord(String name) {
        FirebaseCrashlytics.getInstance().log("onResumeRecord");
        displayRecorderNotification(name);
        recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_RECORDING));
    }

    /**
     * Inserts a placeholder Record with id 0 and duration 0; the id returned by insertRecord is
     * kept so onStopRecord can update or delete this row.
     */
    @Override
    public void onStartRecord(String name) {
        FirebaseCrashlytics.getInstance().log("onStartRecord");
        displayRecorderNotification(name);
        Record record = new Record(0, filename, recordFileUri.toString(), 0L, System.currentTimeMillis(), false, 0, false, false, " ");
        recordId = repository.insertRecord(record);
        recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_RECORDING));
    }

    /**
     * Reads the real duration from the finished file to decide whether to keep it. For example,
     * 1500 ms updates the record with that duration; 800 ms deletes it with the too-short message;
     * a failure to read leaves -1 and deletes it with the error message.
     */
    @Override
    public void onStopRecord(Uri fileUri, String name) {
        FirebaseCrashlytics.getInstance().log("onStopRecord");
        recorderServiceRepository.setRecorderProgress(new RecorderProgress("00:00:00", 0L, 0.0));
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        long duration = -1;
        boolean saveStatus = false;
        try {
            metaRetriever.setDataSource(getApplicationContext(), fileUri);
            // A missing duration makes extractMetadata return null and parseLong throw, which the
            // catch turns into the -1 case.
            duration = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            saveStatus = duration > 1000;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // Recordings of one second or less, or unreadable ones, are discarded
            if (duration != -1 && saveStatus) {
                Record record = new Record(recordId.intValue(), filename, fileUri.toString(), duration, System.currentTimeMillis(), false, 0, true, false, " ");
                repository.updateRecord(record);
                Toast.makeText(getApplicationContext(), record.getName() + " " + getString(R.string.message_recording_saved), Toast.LENGTH_SHORT).show();
            } else {
                CompositeRecord record = repository.getRecordById(recordId.intValue());
                repository.deleteFile(getApplicationContext(), record);
                Toast.makeText(getApplicationContext(), getString(duration == -1 ? R.string.error_occurred : R.string.message_recording_too_short), Toast.LENGTH_SHORT).show();
            }
            // Cleanup runs in finally so the state, the notification and the service shutdown
            // happen whether or not the duration could be read.
            recorderServiceRepository.setRecorderState(new RecorderState(RecorderServiceConstants.RECORDER_STATE_STOPPED));
            // release is wrapped because it is declared to throw IOException.
            try {
                metaRetriever.release();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            removeRecorderNotifications();
            stopForeground(true);
            stopSelf();
        }
    }
}
