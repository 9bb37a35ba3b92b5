/*
 * Exercises RecorderService by starting it with the action intents that the Recordings tab, the
 * notification buttons and the home-screen widget send, against a fake microphone that yields a
 * sine tone in real time. Each test sets the encoding and extension preferences and starts a fresh
 * service through start. Later commands go to that same instance through send or tap, and the
 * outcome is read from the recorder state flow, the saved record, the file on disk, toasts and
 * posted notifications. A take's length comes from the shadow MediaMetadataRetriever, so tests
 * register it with addDuration before stopping. Recording runs on other threads, so tests sleep or
 * poll.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.encoders.M4AEncoder;
import com.aldetia.soundrecorder2.encoders.MP3Encoder;
import com.aldetia.soundrecorder2.encoders.WavEncoder;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;
import com.aldetia.soundrecorder2.widget.RecordWidgetProvider;

import java.io.File;
import java.io.FileDescriptor;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The recorder service driven by its intents, as the tab, the notification and the widget send them. */
@RunWith(RobolectricTestRunner.class)
public class RecorderServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<RecorderService> controller;
    private RecorderService service;

    /** The microphone: a tone delivered at real-time pace (16 ms of audio per 16 ms read at 44.1 kHz). */
    @Before
    public void setUp() {
        Host.bindRoomInvalidationService();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // 705 is 44100 × 0.016 rounded down. An interrupted read returns 0 samples instead
                // of throwing.
                int n = Math.min(size, 705);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < n; i++) buffer[offset + i] = (short) (8000 * Math.sin(i * 0.06));
                return n;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the service stops any take still running before the shared singletons are
        // cleared.
        if (controller != null) controller.destroy();
        Host.forgetAppSingletons();
    }

    /** Per encoding setting (an unknown one records M4A): a take saved after a pause, and a take aborted. */
    @Test
    public void eachEncodingSavesAPausedTakeAndAbortsAnother() throws Exception {
        // Each row holds an encoding setting, the expected extension and the expected encoder
        // class. Ogg is not a known setting, so it falls back to M4A with the m4a extension.
        Object[][] cases = {{"M4A", "m4a", M4AEncoder.class}, {"Mp3", "mp3", MP3Encoder.class},
                {"Wav", "wav", WavEncoder.class}, {"Ogg", "m4a", M4AEncoder.class}};
        for (Object[] c : cases) {
            settings((String) c[0], (String) c[1]);
            start(RecorderService.ACTION_START_RECORDING_SERVICE);
            assertEquals(c[2], RecorderService.getRecorder().getClass());
            assertState(RecorderServiceConstants.RECORDER_STATE_RECORDING);
            // Real sleeps let audio flow before the pause and after the resume.
            Thread.sleep(600);
            send(RecorderService.ACTION_PAUSE_RECORDING);
            assertState(RecorderServiceConstants.RECORDER_STATE_PAUSED);
            send(RecorderService.ACTION_RESUME_RECORDING);
            assertState(RecorderServiceConstants.RECORDER_STATE_RECORDING);
            Thread.sleep(600);
            File file = stop("2000", RecorderService.ACTION_STOP_RECORDING_SERVICE);
            // Names are Rec_ followed by a four-digit group and five two-digit groups, in the
            // app's external files folder. The record stores the registered 2000 ms and is
            // complete, and a toast names the file.
            assertTrue(file.getName(), file.getName().matches("Rec_\\d{4}(_\\d\\d){5}\\." + c[1]));
            assertEquals(file.getParentFile(), app.getExternalFilesDir(null));
            CompositeRecord record = service.repository.getRecordById(service.recordId.intValue());
            assertEquals(2000, record.getDuration());
            assertTrue(record.isRecordingComplete());
            assertEquals(file.getName() + " saved", ShadowToast.getTextOfLatestToast());
            byte[] head = new byte[44];
            // M4A files are not inspected; their header buffer stays all zeros.
            if (!"m4a".equals(c[1])) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.readFully(head);
                }
            }
            ByteBuffer le = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            if ("mp3".equals(c[1])) {
                // an MPEG-1 Layer III frame header, then more frames
                assertEquals(0xFFFA, ((head[0] & 0xFF) << 8 | head[1] & 0xFE));
                assertTrue(file.length() > 2000);
            } else if ("wav".equals(c[1])) {
                // The RIFF size is the file length minus 8, and the data size at byte 40 is the
                // length minus the 44-byte header. More than 8820 bytes of audio were written.
                assertEquals("RIFFWAVE", new String(head, 0, 4) + new String(head, 8, 4));
                assertEquals(file.length() - 8, le.getInt(4));
                assertEquals(file.length() - 44, le.getInt(40));
                assertTrue(le.getInt(40) > 8820);
            }

            // A second take has its file as soon as it starts. Aborting it deletes that file and
            // its record, while the earlier saved take stays.
            start(RecorderService.ACTION_START_RECORDING_SERVICE);
            File aborted = new File(service.recordFileUri.getPath());
            assertTrue(aborted.exists() && !aborted.equals(file));
            send(RecorderService.ACTION_ABORT_RECORDING);
            assertDeleted(aborted);
            assertTrue(file.exists());
        }
    }

    @Test
    public void notificationButtonsPauseResumeAndStop() throws Exception {
        settings("Wav", "wav");
        start(RecorderService.ACTION_START_RECORDING_SERVICE);
        // The notification with id 1 is the one the service runs in the foreground with. Its title
        // and its small layout's title view both show the file name.
        Notification shown = notification();
        assertEquals(shown, shadowOf(service).getLastForegroundNotification());
        assertEquals(service.filename, shadowOf(shown).getContentTitle());
        assertEquals(R.layout.rec_notification_small, shown.contentView.getLayoutId());
        assertEquals(R.layout.rec_notification_big, shown.bigContentView.getLayoutId());
        TextView title = shown.contentView.apply(app, null).findViewById(R.id.rec_not_title);
        assertEquals(service.filename, title.getText().toString());
        tap(shown, "Pause");
        assertState(RecorderServiceConstants.RECORDER_STATE_PAUSED);
        // The notification is fetched again before each tap, because after pausing it carries a
        // Resume button.
        tap(notification(), "Resume");
        assertState(RecorderServiceConstants.RECORDER_STATE_RECORDING);
        Thread.sleep(300);
        // 1500 is registered before Stop; after stopping, notification 1 is gone and the record
        // keeps 1500.
        addDuration("1500");
        tap(notification(), "Stop");
        assertState(RecorderServiceConstants.RECORDER_STATE_STOPPED);
        assertNull(notification());
        assertEquals(1500, service.repository.getRecordById(service.recordId.intValue()).getDuration());
    }

    @Test
    public void widgetTogglesRecording() throws Exception {
        settings("Wav", "wav");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Clicking the placed widget's controls area starts the service with the widget action.
        // Robolectric only records that intent, so it is replayed into a built service.
        int id = widgets.createWidget(RecordWidgetProvider.class, R.layout.record_widget);
        widgets.getViewFor(id).findViewById(R.id.controls_layout).performClick();
        Intent toggle = shadowOf(app).getNextStartedService();
        assertEquals(RecorderService.ACTION_WIDGET_START_RECORDING, toggle.getAction());
        controller = Robolectric.buildService(RecorderService.class, toggle).create().startCommand(0, 1);
        service = controller.get();
        assertTrue(RecorderService.getRecorder().isRecording());
        // Widget takes are named with a Voice_Rec_ prefix.
        assertTrue(service.filename, service.filename.matches("Voice_Rec_.*\\.wav"));
        Thread.sleep(300);
        addDuration("1200");
        // Sending the same widget intent again stops the take: the file holds more than a 44-byte
        // header, and the record is complete.
        controller.withIntent(toggle).startCommand(0, 2);
        assertFalse(RecorderService.getRecorder().isRecording());
        assertTrue(new File(service.recordFileUri.getPath()).length() > 44);
        assertTrue(service.repository.getRecordById(service.recordId.intValue()).isRecordingComplete());
    }

    /** 1000 ms is still too short; a take whose length can't be read is an error. Both are deleted. */
    @Test
    public void tooShortOrUnreadableTakeIsDeleted() throws Exception {
        settings("Wav", "wav");
        // null registers no length, and that take is reported as an error; 1000 ms is reported as
        // too short.
        for (String duration : new String[]{null, "1000"}) {
            start(RecorderService.ACTION_START_RECORDING_SERVICE);
            assertDeleted(stop(duration, RecorderService.ACTION_STOP_RECORDING));
            assertEquals(app.getString(duration == null ? R.string.error_occurred : R.string.message_recording_too_short),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unwritableFolderFallsBackToAppFolder() throws Exception {
        settings("Wav", "wav");
        // The app-folder switch is off and a document tree is set as the save location. Starting
        // still records into the app's external files folder, shows the permission toast and turns
        // the app-folder setting back on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("appfolderswitchpref", false)
                .putString("storage_dit_uri", "content://com.android.externalstorage.documents/tree/primary%3AGone").commit();
        start(RecorderService.ACTION_START_RECORDING_SERVICE);
        assertEquals(new File(app.getExternalFilesDir(null), service.filename), new File(service.recordFileUri.getPath()));
        assertEquals(app.getString(R.string.save_permission_revoke), ShadowToast.getTextOfLatestToast());
        assertTrue(PreferencesUtil.getInstance(app).isAppFolderStorageEnabled());
        assertTrue(RecorderService.getRecorder().isRecording());
    }

    /** A microphone that can't be opened reports an error; a service killed mid-take stops it and says so. */
    @Test
    public void failedStartAndInterruptionAreReported() throws Exception {
        settings("Wav", "wav");
        // A sample-rate setting of 1 makes the start fail: error state, error toast, the service
        // stops itself and nothing records.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("listsmplratepref", "1").commit();
        start(RecorderService.ACTION_START_RECORDING_SERVICE);
        assertState(RecorderServiceConstants.RECORDER_STATE_ERROR);
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(RecorderService.getRecorder().isRecording());

        // settings clears every preference, so the sample-rate override is gone for the second
        // part.
        settings("Wav", "wav");
        start(RecorderService.ACTION_START_RECORDING_SERVICE);
        Thread.sleep(300);
        addDuration("1300");
        // Destroying the service mid-take stops recording, posts notification 2 about the
        // interruption and stores the registered 1300 ms.
        controller.destroy();
        controller = null;
        assertFalse(RecorderService.getRecorder().isRecording());
        Notification alert = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals("Recording is interrupted by the device", shadowOf(alert).getContentTitle());
        assertEquals(1300, service.repository.getRecordById(service.recordId.intValue()).getDuration());
    }

    /** The MP3 take's file is closed under the writer, as a failing write would leave it. */
    @Test
    public void mp3WriteFailureIsReported() throws Exception {
        settings("Mp3", "mp3");
        start(RecorderService.ACTION_START_RECORDING_SERVICE);
        // Reaches the encoder's private fileDescriptor by reflection. The error state is polled
        // for because it appears only once the writer next writes.
        Field descriptor = MP3Encoder.class.getDeclaredField("fileDescriptor");
        descriptor.setAccessible(true);
        ((ParcelFileDescriptor) descriptor.get(RecorderService.getRecorder())).close();
        waitFor(() -> RecorderServiceConstants.RECORDER_STATE_ERROR.equals(
                service.recorderServiceRepository.getRecorderStateFlow().getValue().getRecorderState()));
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mp3TakeAbortedBeforeStartClosesItsFile() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "early.mp3");
        // The test keeps the FileDescriptor to check afterwards: aborting an encoder that was
        // prepared but never started must leave it closed, so valid() is false.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        FileDescriptor fd = descriptor.getFileDescriptor();
        MP3Encoder encoder = new MP3Encoder();
        encoder.prepare(Uri.fromFile(file), MediaRecorder.AudioSource.MIC, 1, 44100, 128000, descriptor, file.getName());
        encoder.abortRecording();
        assertFalse(fd.valid());
    }

    private void settings(String encoding, String extension) {
        // clear() runs first, so earlier overrides such as the sample rate or the storage settings
        // don't carry over to the next case.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().putString("listencodingpref", encoding)
                .putString("listfileextpref", extension).commit();
    }

    private void start(String action) {
        // Each start destroys the previous service and builds a new one with startId 1, so service
        // always points at the latest take.
        if (controller != null) controller.destroy();
        controller = Robolectric.buildService(RecorderService.class, new Intent(app, RecorderService.class).setAction(action))
                .create().startCommand(0, 1);
        service = controller.get();
    }

    private void send(String action) {
        // Later commands reach the same instance with startId 2; 200 ms of main-looper time lets
        // the resulting work and toasts run.
        controller.withIntent(new Intent(app, RecorderService.class).setAction(action)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** What the device's media scanner would read as the file's length. */
    private void addDuration(String millis) {
        // Any read of this Uri's metadata through the shadow retriever gets this length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, service.recordFileUri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
    }

    private File stop(String millis, String action) {
        // With null, nothing is registered, so the take's length can't be read.
        if (millis != null) addDuration(millis);
        send(action);
        return new File(service.recordFileUri.getPath());
    }

    /** The take's file and its record are gone, and the service reports it stopped. */
    private void assertDeleted(File file) throws InterruptedException {
        String id = String.valueOf(service.recordId);
        // Polled because the file and its record are removed later; the record is looked up by its
        // id as a string.
        waitFor(() -> !file.exists() && service.repository.getRecordsById(List.of(id)).isEmpty());
        assertState(RecorderServiceConstants.RECORDER_STATE_STOPPED);
    }

    private Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** Presses a notification button and lets its receiver's service intents reach the service. */
    private void tap(Notification notification, String title) throws Exception {
        Notification.Action pressed = null;
        // If several actions match the title, the last one is pressed.
        for (Notification.Action action : notification.actions) {
            if (title.contentEquals(action.title)) pressed = action;
        }
        pressed.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Intents sent to start the service are only recorded, so each one is taken off the queue
        // and delivered to the same service instance with startId 3.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            controller.withIntent(sent).startCommand(0, 3);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void assertState(String expected) {
        assertEquals(expected, service.recorderServiceRepository.getRecorderStateFlow().getValue().getRecorderState());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus 20 ms real sleeps, about 10 seconds. The condition is
        // then asserted once more, so a timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
