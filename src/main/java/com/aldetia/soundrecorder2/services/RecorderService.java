/*
 * Runs audio recording as a foreground service: onCreate picks an encoder from the
 * listencodingpref preference, onStartCommand turns intent actions into encoder calls, and the
 * encoder reports back through the EncoderCallback methods. Those callbacks keep a foreground
 * notification current, publish timer and state models through the shared recorder service
 * repository, and insert, update or delete the database record for the file. The record is
 * inserted in onStartRecord and its id is reused when the recording stops or aborts, so those
 * callbacks depend on a start having happened first. Notification buttons send package-local
 * broadcasts, and a receiver turns them into values on the repository's action flow rather than
 * calling the encoder directly.
 */
package com.aldetia.soundrecorder2.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.VoiceRecorderApplication;
import com.aldetia.soundrecorder2.encoders.M4AEncoder;
import com.aldetia.soundrecorder2.encoders.MP3Encoder;
import com.aldetia.soundrecorder2.encoders.Recorder;
import com.aldetia.soundrecorder2.encoders.WavEncoder;
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderStateModel;
import com.aldetia.soundrecorder2.fragments.recorder.model.RecorderTimerModel;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.repository.RecorderServiceRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecorderService extends Service implements Recorder.EncoderCallback {

    /**
     * Static, so it outlives a single instance; every onCreate replaces it with a freshly chosen
     * encoder, and all commands, callbacks and notification layouts read it.
     */
    private static Recorder.Encoder recorder = null;
    public FileRepository repository;
    /**
     * Id returned by insertRecord in onStartRecord; onAbort and onStopRecord call intValue on it,
     * so it must be set before either of them runs.
     */
    public Long recordId;
    private Recorder.Encoder encoder;
    private final RecorderServiceRepository recorderServiceRepository;
    /**
     * Set when a recording starts and read by onStartRecord and onStopRecord to build the record
     * row.
     */
    public Uri recordFileUri;
    public  SharedPreferences mSharedPreferences;
    public NotificationCompat.Builder notifBuilder;
    public NotificationManager notificationManager;
    public PendingIntent stopBtnPendingIntent;
    public PendingIntent pauseBtnPendingIntent;
    public PendingIntent resumeBtnPendingIntent;
    public static final String ACCOUNT_TYPE = "freemiumapps.in";
    public static final String ACCOUNT = "Voice Recorder";
    public static final String AUTHORITY = "com.freemiumapps.soundrecorder2";
    public static final String ACTION_STOP_RECORDING_SERVICE = "ACTION_STOP_RECORDING_SERVICE";
    public static final String ACTION_START_RECORDING_SERVICE = "ACTION_START_RECORDING_SERVICE";
    public static final String ACTION_WIDGET_START_RECORDING = "ACTION_WIDGET_START_RECORDING";
    public static final String ACTION_ABORT_RECORDING = "ACTION_ABORT_RECORDING";
    public static final String ACTION_STOP_RECORDING = "ACTION_STOP_RECORDING";
    public static final String ACTION_PAUSE_RECORDING = "ACTION_PAUSE_RECORDING";
    public static final String ACTION_RESUME_RECORDING = "ACTION_RESUME_RECORDING";
    /**
     * Read from the CATEGORY_ID extra on every command, and -1 when the extra is absent.
     */
    public int categoryID;
    /**
     * notify and startForeground both use this id, so the posted notification and the foreground
     * one are the same entry; the alert uses 2, so cancelling this one leaves the alert up.
     */
    public final int REC_NOTIFICATION_ID = 1;
    public final int ALERT_NOTIFICATION_ID = 2;
    private final String TAG = RecorderService.class.getCanonicalName();
    /**
     * Latest elapsed time from onRecordProgress, reset to 0 in onPrepareRecord; onStopRecord
     * branches on whether it is under 1000.
     */
    private Long recordDurationInMillis = 0L;
    /**
     * Notification channel ids for the low-importance recording notification and the
     * high-importance alert.
     */
    public String RECORDER_CHANNEL = "10";
    public String ALERTS_CHANNEL = "11";
    public String timeStamp = null;
    public String filename = null;
    public IntentFilter mIntentFilter;
    public BroadcastReceiver mRecorderBroadcast;
    /**
     * Custom layouts reused by both notifications, so the alert's text overwrites whatever the
     * recording notification last showed.
     */
    private RemoteViews mRemoteViewSmall = null;
    private RemoteViews mRemoteViewBig = null;

    public RecorderService() {
        // Taken from the application at construction, so it is available before onCreate runs.
        recorderServiceRepository = VoiceRecorderApplication.getRecorderServiceRepository();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"onCreate");
        repository =  VoiceRecorderApplication.getFileRepository();
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get mutable pending intents;
        // otherwise both branches build the same two broadcasts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            Intent intentStopBtn = new Intent(ACTION_STOP_RECORDING);
            // setPackage limits the broadcast to this app, which matches the not-exported receiver
            // registered at the end of onCreate.
            intentStopBtn.setPackage(getPackageName());
            stopBtnPendingIntent = PendingIntent.getBroadcast(this,0,intentStopBtn,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent pauseBtnIntent = new Intent(ACTION_PAUSE_RECORDING);
            pauseBtnIntent.setPackage(getPackageName());
            // Request code 0 is shared with the stop intent, but the differing actions keep the
            // two PendingIntents distinct.
            pauseBtnPendingIntent = PendingIntent.getBroadcast(this,0,pauseBtnIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent intentStopBtn = new Intent(ACTION_STOP_RECORDING);
            intentStopBtn.setPackage(getPackageName());
            stopBtnPendingIntent = PendingIntent.getBroadcast(this,0,intentStopBtn,PendingIntent.FLAG_UPDATE_CURRENT);
            Intent pauseBtnIntent = new Intent(ACTION_PAUSE_RECORDING);
            pauseBtnIntent.setPackage(getPackageName());
            pauseBtnPendingIntent = PendingIntent.getBroadcast(this,0,pauseBtnIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        }


        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Any value other than m4a, mp3 or wav, compared case-insensitively, falls back to
        // M4AEncoder, the same as the default.
        String userSelectedEncoder = mSharedPreferences.getString("listencodingpref", "M4A");
        if (userSelectedEncoder.equalsIgnoreCase("m4a")) {
            recorder = new M4AEncoder();

        } else if (mSharedPreferences.getString("listencodingpref", "M4A").equalsIgnoreCase("mp3")) {
            recorder = new MP3Encoder();

        } else if (mSharedPreferences.getString("listencodingpref", "M4A").equalsIgnoreCase("wav")) {
            recorder = new WavEncoder();

        } else {
            recorder = new M4AEncoder();

        }

        // Registers this service for the EncoderCallback events; onDestroy removes it again.
        recorder.addEncoderCallback(this);

        mRemoteViewSmall = new RemoteViews(getPackageName(), R.layout.notification_small);
        mRemoteViewBig = new RemoteViews(getPackageName(),R.layout.notification_big);
        notifBuilder = new NotificationCompat.Builder(this,RECORDER_CHANNEL);

        // onReceive acts only on ACTION_STOP_RECORDING and ACTION_PAUSE_RECORDING; other matching
        // actions post nothing.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION_STOP_RECORDING_SERVICE);
        mIntentFilter.addAction(ACTION_STOP_RECORDING_SERVICE);
        mIntentFilter.addAction(ACTION_STOP_RECORDING);
        mIntentFilter.addAction(ACTION_PAUSE_RECORDING);


        // Notification buttons are forwarded to the observers as recorder actions
        mRecorderBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The stop button is reported as ACTION_STOP_RECORDING_SERVICE on the action flow
                // and is not passed to the encoder here.
                if(intent.getAction().equalsIgnoreCase(ACTION_STOP_RECORDING)) {
                    recorderServiceRepository.getRecorderActionStateFlow().setValue(ACTION_STOP_RECORDING_SERVICE);
                } else if(intent.getAction().equalsIgnoreCase(ACTION_PAUSE_RECORDING)) {
                    // One pause button serves as a toggle: the encoder's current state decides
                    // whether resume or pause is posted.
                    if(recorder.isPaused()) {
                        recorderServiceRepository.getRecorderActionStateFlow().setValue(ACTION_RESUME_RECORDING);
                    } else {
                        recorderServiceRepository.getRecorderActionStateFlow().setValue(ACTION_PAUSE_RECORDING);
                    }
                }

            }
        };

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions; unregisterReceiver
        // in onDestroy pairs with this call.
        ContextCompat.registerReceiver(this, mRecorderBroadcast, mIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Rebuilds the whole recording notification from the encoder's current state and posts it as
     * the foreground notification, so it is called after each start, pause and resume.
     */
    private void displayRecorderNotification(String headertext) {
        // Creating a channel whose id already exists leaves its current settings in place, so
        // repeating this on every call does not reset the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(RECORDER_CHANNEL,
                    "Recorder Notifications", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent notifIntent = new Intent(this, MainActivity.class);
        notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mRemoteViewSmall.setTextViewText(R.id.notif_title_small,headertext);
        mRemoteViewBig.setTextViewText(R.id.notif_title,headertext);
        // Three layouts: with pause support, a running recording gets pause and stop actions and a
        // paused one gets resume and stop; without pause support, only stop is offered.
        if (recorder.isPauseSupported()) {
            if (!recorder.isPaused()) {
                notifBuilder = new NotificationCompat.Builder(this, RECORDER_CHANNEL)
                        .setSmallIcon(R.drawable.ic_recording_progress)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setShowWhen(false)
                        .setContentText(headertext)
                        .setSubText(getString(R.string.recording_prompt))
                        .addAction(R.drawable.ic_pause, getString(R.string.notif_pause), pauseBtnPendingIntent)
                        .addAction(R.drawable.ic_stop, getString(R.string.notif_stop), stopBtnPendingIntent)
                        .setCustomContentView(mRemoteViewSmall)
                        .setCustomBigContentView(mRemoteViewBig)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_400))
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());

            } else {
                // The resume action reuses pauseBtnPendingIntent, and the receiver decides from
                // isPaused that it means resume.
                notifBuilder = new NotificationCompat.Builder(this, RECORDER_CHANNEL)
                        .setSmallIcon(R.drawable.ic_recording_paused)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setShowWhen(false)
                        .setSubText(getString(R.string.paused_prompt))
                        .addAction(R.drawable.ic_mic_none_24px, getString(R.string.notif_resume), pauseBtnPendingIntent)
                        .addAction(R.drawable.ic_stop, getString(R.string.notif_stop), stopBtnPendingIntent)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_400))
                        .setCustomContentView(mRemoteViewSmall)
                        .setCustomBigContentView(mRemoteViewBig);
            }
        } else {
            notifBuilder = new NotificationCompat.Builder(this, RECORDER_CHANNEL)
                    .setSmallIcon(R.drawable.ic_recording_progress)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setShowWhen(false)
                     .setTicker("")
                    .setContentText(headertext)
                    .setSubText(getString(R.string.recording_prompt))
                    .addAction(R.drawable.ic_stop, getString(R.string.notif_stop), stopBtnPendingIntent)
                    .setCustomContentView(mRemoteViewSmall)
                    .setCustomBigContentView(mRemoteViewBig)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_400))
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        }
        // startForeground with this notification keeps the service in the foreground while it
        // records.
        notificationManager.notify(REC_NOTIFICATION_ID, notifBuilder.build());
        startForeground(REC_NOTIFICATION_ID, notifBuilder.build());

    }

    /**
     * stopForeground(true) removes the foreground notification, and cancel clears id 1 as well;
     * the alert with id 2 stays.
     */
    private void removeRecorderNotifications() {
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(REC_NOTIFICATION_ID);

    }

    /**
     * Posts an auto-cancelling alert on its own high-importance channel that opens MainActivity
     * with the ACTION_DISPLAY_REC_INTERRUPTED action when tapped; it also replaces notifBuilder.
     */
    private void displayAlertNotification(String notifTitle, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(ALERTS_CHANNEL,
                    "Recorder Alerts", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        int flag = 0;
        PendingIntent contentIntent;
        Intent activityIntent = new Intent(this, MainActivity.class);
        activityIntent.setAction("ACTION_DISPLAY_REC_INTERRUPTED");
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // notifTitle becomes the heading in both custom views, and title goes into the file name
        // slot of the small view and the timer slot of the big view.
        mRemoteViewSmall.setTextViewText(R.id.notif_title_small,notifTitle);
        mRemoteViewSmall.setTextViewText(R.id.file_name_txt_view,title);

        mRemoteViewBig.setTextViewText(R.id.notif_title,notifTitle);
        mRemoteViewBig.setTextViewText(R.id.notif_timer,title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, flag);
        } else {
            flag = flag | PendingIntent.FLAG_UPDATE_CURRENT;
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, activityIntent, flag);
        }
         notifBuilder = new NotificationCompat.Builder(this, ALERTS_CHANNEL)
                .setSmallIcon(R.drawable.ic_outline_report_problem_24)
                .setPriority(NotificationManager.IMPORTANCE_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setShowWhen(false)
                .setAutoCancel(true)
                .setContentText("Recording is interrupted by the device")
                .setSubText(getString(R.string.recording_prompt))
                .setCustomContentView(mRemoteViewSmall)
                .setCustomBigContentView(mRemoteViewBig)
                .setContentIntent(contentIntent)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_400))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
;
        notificationManager.notify(ALERT_NOTIFICATION_ID, notifBuilder.build());

    }


    @Override
    public void onAbort(Uri uri) {
        // Resets the shown timer to zero amplitude and 00:00:00 before the file is removed.
        recorderServiceRepository.getTimer().setValue(new RecorderTimerModel(0.0f, "00:00:00"));
        // Builds a record from the stored id and the aborted file's uri so deleteFile can locate
        // the row and the file; recordId must have been set by onStartRecord.
        CompositeRecord record = new CompositeRecord(recordId.intValue(), filename, uri.toString(), 0L, 0L, false, 0, true, false, " ", "");
        repository.deleteFile(this, record);
        VoiceRecorderApplication.setRecording(false);
        recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
        stopForeground(true);
        stopSelf();
    }

    /**
     * If the encoder is still recording when the service is destroyed, the recording is stopped
     * and the interrupted alert stays visible, because the recording notification has already been
     * removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy");
        removeRecorderNotifications();

        if (recorder.isRecording()) {
            displayAlertNotification(getString(R.string.notif_string_recording_interrrupted), getString(R.string.notif_string_inter_msg));
            recorder.stopRecording();

        }
        VoiceRecorderApplication.setRecording(false);
        // The callback is detached only after stopRecording returns, and the receiver is
        // unregistered last.
        recorder.removeEncoderCallback(this);
        unregisterReceiver(mRecorderBroadcast);
    }

    @Override
    public void onError(int error) {
        // Error code 0 shows the toast_mic_in_use message for a long duration; any other code
        // shows toast_unknown_error for a short one.
        if (error == 0) {
            Toast.makeText(this, getString(R.string.toast_mic_in_use), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, getString(R.string.toast_unknown_error), Toast.LENGTH_SHORT).show();
        }
        // Clearing the action flow to null drops any pending action before the service stops.
        recorderServiceRepository.getRecorderActionStateFlow().setValue(null);
        stopSelf();
    }


    @Override
    public void onPauseRecord(String time) {
        // The notification is rebuilt before the state is published; displayRecorderNotification
        // reads isPaused, so the encoder must already be paused when this arrives.
        displayRecorderNotification(time);
        recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_PAUSED", recorder.isPauseSupported()));
    }

    @Override
    public void onPrepareRecord() {
        // A new recording starts its duration at 0, so a short take is not judged by the previous
        // one's length.
        recordDurationInMillis = 0l;
    }

    @Override
    public void onRecordProgress(String time, Long millisRecorded, double amplitude) {
        // Amplitude is narrowed from double to float for the timer model.
        recorderServiceRepository.getTimer().setValue(new RecorderTimerModel((float) amplitude, time));
        // Only the last reported value is kept, and onStopRecord compares it with 1000.
        recordDurationInMillis = millisRecorded;

    }

    @Override
    public void onResumeRecord(String time) {
        displayRecorderNotification(time);
        recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_RECORDING", recorder.isPauseSupported()));
    }

    /**
     * Maps each intent action onto the encoder; a null intent or an empty action does nothing, and
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"onStartCommand");
        if(intent != null) {
            // An audio source preference of MAIN maps to the default source, and any other value
            // maps to the camcorder source.
            int recSource = PreferencesUtil.getInstance(getApplicationContext()).getAudioSource().equalsIgnoreCase("MAIN") ? MediaRecorder.AudioSource.DEFAULT : MediaRecorder.AudioSource.CAMCORDER;
            final String action = intent.getAction();
            categoryID  = intent.getIntExtra("CATEGORY_ID",-1);
            if(action != null && !action.isEmpty()) {
                switch (action) {
                    case ACTION_START_RECORDING_SERVICE:
                        //Start Recording
                        timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                        filename = "Rec_" + timeStamp + "." + PreferencesUtil.getInstance(getApplicationContext()).getExt();
                        recordFileUri = CommonUtils.createDocumentFile(this, filename);
                        ParcelFileDescriptor descriptor = CommonUtils.getParcelFileDescriptorFromUri(this, recordFileUri, "w");
                        // parseInt throws NumberFormatException if the stored sampling rate or
                        // bitrate is not a plain integer.
                        recorder.prepare(recordFileUri, recSource, 1, Integer.parseInt(PreferencesUtil.getInstance(getApplicationContext()).getSamplingRate()), Integer.parseInt(PreferencesUtil.getInstance(getApplicationContext()).getBitrate()), descriptor, filename);
                        recorder.startRecording();

                        break;
                    case ACTION_RESUME_RECORDING:
                        // Resume Recording
                        if (recorder.isPaused()) {
                            recorder.startRecording();
                        }
                        break;
                    case ACTION_PAUSE_RECORDING:
                        // Pause Recording
                        if (!recorder.isPaused()) {
                            recorder.pauseRecording();
                        }
                        break;
                    case ACTION_STOP_RECORDING:
                        //Stop Recording
                        recorder.stopRecording();
                        break;
                    case ACTION_STOP_RECORDING_SERVICE:
                        // Stop Recording from Service
                        recorder.stopRecording();
                        break;
                    case ACTION_WIDGET_START_RECORDING:
                        //Start / Stop toggle Recording from Widget
                        if (recorder.isRecording()) {
                            recorder.stopRecording();
                        } else {
                            timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                            filename = "Voice_Rec_" + timeStamp + "." + PreferencesUtil.getInstance(getApplicationContext()).getExt();
                            recordFileUri = CommonUtils.createDocumentFile(this, filename);
                            recorder.prepare(recordFileUri, recSource, 1, Integer.parseInt(PreferencesUtil.getInstance(getApplicationContext()).getSamplingRate()), Integer.parseInt(PreferencesUtil.getInstance(getApplicationContext()).getBitrate()), CommonUtils.getParcelFileDescriptorFromUri(this, recordFileUri, "w"), filename);
                            recorder.startRecording();
                        }
                        break;
                    case ACTION_ABORT_RECORDING:
                        //Abort Recording
                        if(recorder.isRecording()) {
                            recorder.abortRecording();
                        }
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * When the encoder reports a start, the notification goes up, the application flag is set and
     * a row with id 0, zero duration and the current time is inserted; the id it returns is kept
     * in recordId for the stop and abort handlers.
     */
    @Override
    public void onStartRecord(String time) {
        displayRecorderNotification(time);
        VoiceRecorderApplication.setRecording(true);
        Record record = new Record(0, filename, recordFileUri.toString(), 0L, System.currentTimeMillis(), false, 0, false, false, " ");
        recordId = repository.insertRecord(record);
        recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_RECORDING", recorder.isPauseSupported()));
    }

    /**
     * Finishes a recording by reading the real duration from the file's metadata and then saving
     * or deleting the record, after which it removes the notification and stops the service.
     */
    @Override
    public void onStopRecord(Uri uri, String time) {
        Log.i("URI ", uri.toString());
        recorderServiceRepository.getTimer().setValue(new RecorderTimerModel(0.0f, "00:00:00"));
        MediaMetadataRetriever metaRet = new MediaMetadataRetriever();
        long timeInMillis;
        // Both branches read the same metadata and apply the same rules; the branch taken when at
        // least 1000 ms were reported also clears the application recording flag.
        if (recordDurationInMillis < 1000) {
            try {
                try {
                    metaRet.setDataSource(getApplicationContext(), uri);
                    // extractMetadata can return null, and parseLong then throws
                    // NumberFormatException, which lands in the catch below and becomes -1.
                    timeInMillis = Long.parseLong(metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // An unreadable duration is handled like a missing one
                    timeInMillis = -1;
                }
            } catch (Throwable t) {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.toast_unknown_error), Toast.LENGTH_SHORT).show();
                metaRet.release();
                removeRecorderNotifications();
                stopForeground(true);
                stopSelf();
                throw t;
            }
            // Outcome by duration: -1 deletes the record and shows an unknown-error toast; 1500,
            // for example, is above 1000 and is saved with its duration, while 1000 or 800 fall to
            // the last branch and are deleted as too short.
            if (timeInMillis == -1) {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.toast_unknown_error), Toast.LENGTH_SHORT).show();

            } else if (timeInMillis > 1000 ) {
                // The update keeps the inserted id and stores the metadata duration and the
                // current time.
                Record record = new Record(recordId.intValue(), filename, uri.toString(), timeInMillis, System.currentTimeMillis(), false, 0, true, false, " ");
                repository.updateRecord(record);
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                Toast.makeText(getApplicationContext(), record.getName() + " " + getString(R.string.saved_prompt), Toast.LENGTH_SHORT).show();
            } else {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.record_not_saved_toast_err), Toast.LENGTH_SHORT).show();
            }
            // Every outcome of this branch releases the retriever and stops the service.
            metaRet.release();
            removeRecorderNotifications();
            stopForeground(true);
            stopSelf();

        } else {
            try {
                try {
                    metaRet.setDataSource(getApplicationContext(), uri);
                    timeInMillis = Long.parseLong(metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // An unreadable duration is handled like a missing one
                    timeInMillis = -1;
                }
            } catch (Throwable t) {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.toast_unknown_error), Toast.LENGTH_SHORT).show();
                metaRet.release();
                VoiceRecorderApplication.setRecording(false);
                removeRecorderNotifications();
                stopForeground(true);
                stopSelf();
                throw t;
            }
            // The same three outcomes as above: -1 deletes with an error toast, anything above
            // 1000 is saved, and anything else is deleted as not saved.
            if (timeInMillis == -1) {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.toast_unknown_error), Toast.LENGTH_SHORT).show();

            } else if (timeInMillis > 1000) {
                Record record = new Record(recordId.intValue(), filename, uri.toString(), timeInMillis, System.currentTimeMillis(), false, 0, true, false, " ");
                repository.updateRecord(record);
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                Toast.makeText(getApplicationContext(),record.getName()  + " " + getString(R.string.saved_prompt), Toast.LENGTH_SHORT).show();
            } else {
                recorderServiceRepository.setRecorderStateFlow(new RecorderStateModel("STATE_STOPPED", recorder.isPauseSupported()));
                repository.deleteFile(getApplicationContext(), repository.getRecordById(recordId.intValue()));
                Toast.makeText(getApplicationContext(), getString(R.string.record_not_saved_toast_err), Toast.LENGTH_SHORT).show();
            }
            metaRet.release();
            VoiceRecorderApplication.setRecording(false);
            removeRecorderNotifications();
            stopForeground(true);
            stopSelf();
        }

    }
}
