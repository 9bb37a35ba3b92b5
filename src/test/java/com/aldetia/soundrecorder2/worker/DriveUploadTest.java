/*
 * Exercises the recorder's Drive features end to end under Robolectric. Each test signs in through
 * the Google Sign-In library with chosen scopes and usually creates the app folder on the
 * in-process DriveServer, storing its id in preferences. It then acts through the real UI: a
 * saved-recording row's popup menu, or the switches on the Drive page. Finally it checks
 * WorkManager work, notifications, Room rows and the server's stored files. Room and WorkManager
 * queries run on one background thread through bg, while the main looper is advanced by idle or
 * polled by waitFor, because workers post their results back to the main thread.
 */
package com.aldetia.soundrecorder2.worker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.work.*;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.services.FileUploadService;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import standin.drive.DriveServer;

/** Recordings sent to and removed from Drive, by hand and automatically, against the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveUploadTest {
    /**
     * The Drive per-file OAuth scope string; signIn grants it so uploads can reach the server, and
     * the last test signs in without it to provoke the sign-in alerts.
     */
    private static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";
    /**
     * A single thread shared by all tests: Room and WorkManager futures are resolved here rather
     * than on the main looper, and one thread keeps those queries in order.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * Started fresh in setUp for every test and stopped in tearDown.
     */
    private DriveServer server;
    /**
     * Stays null until launch or drivePage opens an activity, which lets tearDown skip tests that
     * never show any UI.
     */
    private ActivityController<?> controller;
    private VoiceRecordsDatabase db;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps a static map of path roots that outlives each test's Application;
        // clearing it makes every test resolve file roots against its own external files
        // directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = Host.startDrive();
        // Uses the app's own WorkManager configuration so workers are built as in the app; this
        // needs the Application to implement Configuration.Provider.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, ((Configuration.Provider) app).getWorkManagerConfiguration());
        GoogleSignIn.getLastSignedInAccount(app); // the sign-in stand-in keeps accounts in this app
        Host.bindRoomInvalidationService();
        db = VoiceRecordsDatabase.Companion.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // The pause, stop, destroy order follows the activity lifecycle, so views and observers
        // are released before the next test.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        // The work database is closed before the singletons are forgotten, so the next test's
        // getInstance calls build fresh instances.
        WorkManagerTestInitHelper.closeWorkDatabase();
        Host.forgetAppSingletons();
    }

    @Test
    public void overflowUploadSendsRecordingToDriveFolderWithProgressAndMarksIt() throws Exception {
        signIn(DRIVE_FILE);
        String folder = folder();
        launch();
        int id = add("talk.m4a", 12_000_000);
        // A row that was just inserted is not in the cloud, so its cloud icon stays hidden until
        // the upload marks it.
        assertEquals(View.GONE, cloudIcon("talk.m4a").getVisibility());
        // The server stalls after three more requests, so the worker is paused mid-upload while
        // its foreground notification is read; with 12,000,000 bytes the progress then sits
        // strictly between 0 and 100.
        CountDownLatch release = holdServerAfter(3);
        menu("talk.m4a", R.id.cloud_upload_item);
        Notification shown = foreground(202);
        // The server is released as soon as the notification is captured, so the upload can finish
        // while the assertions below run.
        release.countDown();
        assertEquals("talk.m4a", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.uploading) + " 1/1", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(app.getString(R.string.cancel), shown.actions[0].title.toString());
        // Inflates the notification's custom RemoteViews into a throwaway parent so the progress
        // bar and its text can be read.
        View body = shown.contentView.apply(app, new FrameLayout(app));
        int percent = ((ProgressBar) body.findViewById(R.id.progress)).getProgress();
        assertTrue(percent > 0 && percent < 100);
        assertTrue(((TextView) body.findViewById(R.id.progress_text)).getText().toString()
                .endsWith(" / " + Formatter.formatFileSize(app, 12_000_000)));

        // WorkManager tags each request with its worker class name, which is how the unique manual
        // work is tied to UploadWorker.
        WorkInfo work = waitForWork("cloud_manual_upload_work", WorkInfo.State.SUCCEEDED);
        assertTrue(work.getTags().contains(UploadWorker.class.getName()));
        // Once the upload has finished, no receiver for the cancel action may remain registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(FileUploadService.ACTION_CANCEL_UPLOAD)));

        // Index 0 holds the folder made by folder(), so the uploaded recording is at index 1.
        DriveServer.StoredFile stored = server.getFiles().get(1);
        assertEquals("talk.m4a", stored.name);
        assertEquals(List.of(folder), stored.parents);
        assertEquals(CommonUtils.getMd5OfFile(new FileInputStream(file("talk.m4a"))), stored.md5Checksum());
        assertEquals(stored.id, record(id).getCloudFileId());
        assertTrue(record(id).getCloudFile());
        // Polled rather than asserted, because the list redraws its rows asynchronously after the
        // database row changes.
        waitFor(() -> cloudIcon("talk.m4a").getVisibility() == View.VISIBLE);
    }

    @Test
    public void overflowUploadIsSkippedWhileAutomaticUploadRunsOrWithoutTheFile() throws Exception {
        signIn(DRIVE_FILE);
        folder();
        launch();
        int id = add("a.m4a", 1000);
        add("gone.m4a", 1000);
        // With the file deleted, the upload item must only toast file_not_found and enqueue
        // nothing.
        assertTrue(file("gone.m4a").delete());
        menu("gone.m4a", R.id.cloud_upload_item);
        assertEquals(app.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());

        // The popup is opened before the automatic upload starts, so the click below lands while
        // that work is RUNNING.
        ListView items = popup("a.m4a");
        startAutoUpload(); // it holds RUNNING until the main thread lets it go on
        pick(items, R.id.cloud_upload_item);
        // The toast text is compared as a literal, not as a string resource.
        assertEquals("Sync in progress", ShadowToast.getTextOfLatestToast());
        assertTrue(works("cloud_manual_upload_work").isEmpty());
        waitFor(() -> record(id).getCloudFile());
        // Two files: the folder plus a.m4a uploaded by the sync work; gone.m4a has no file and is
        // not sent.
        assertEquals(2, server.getFiles().size());
    }

    @Test
    public void removeFromDriveDeletesTheDriveFileAndClearsTheFlagElseAlertsToSignIn() throws Exception {
        signIn(DRIVE_FILE);
        String folder = folder();
        launch();
        // Both rows are inserted as already in the cloud, with Drive ids taken from files added
        // straight to the server; the server then holds three files counting the folder.
        int id = insert("kept.m4a", true, server.addFile("kept.m4a", "audio/mp4", folder, write("kept.m4a", 500)).id);
        int other = insert("other.m4a", true, server.addFile("other.m4a", "audio/mp4", folder, write("other.m4a", 600)).id);
        menu("kept.m4a", R.id.remove_cloud_item);
        // The menu only asks for FileUploadService to be started; runUploadService creates and
        // starts it the way the system would.
        FileUploadService service = runUploadService();
        waitFor(() -> !record(id).getCloudFile());
        assertEquals("", record(id).getCloudFileId());
        // Three files before the removal, two after: only kept.m4a left the server.
        assertEquals(2, server.getFiles().size());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(file("kept.m4a").exists());

        // Signing out means the second removal finds no account, so it must post the auth alert
        // and leave the server and the flag untouched.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        menu("other.m4a", R.id.remove_cloud_item);
        runUploadService();
        assertAlertOpensSignIn(203, R.string.google_play_auth_issue);
        assertTrue(record(other).getCloudFile());
        assertEquals(2, server.getFiles().size());
    }

    @Test
    public void uploadServiceThatCannotReachDriveStopsAndAlerts() throws Exception {
        signIn(DRIVE_FILE);
        folder();
        int id = add("talk.m4a", 1000);
        // With the server down, every Drive request fails while the service runs.
        server.stop();
        Intent upload = new Intent(app, FileUploadService.class).setAction(FileUploadService.ACTION_UPLOAD_SINGLE_FILE).putExtra("record_id", id);
        FileUploadService service = Robolectric.buildService(FileUploadService.class, upload).create().startCommand(0, 1).get();
        String failed = app.getString(R.string.failed_upload);
        // The alert replaces the progress notification just after the service stops itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf()
                && failed.equals(shadowOf(notifications).getNotification(203).extras.getString(Notification.EXTRA_TITLE)));
        assertFalse(record(id).getCloudFile());
    }

    @Test
    public void autoUploadSwitchSchedulesSyncWorkerThatUploadsEachPendingRecording() throws Exception {
        signIn(DRIVE_FILE);
        String folder = folder();
        int gone = insert("gone.m4a", false, null), one = add("one.m4a", 2000), two = add("two.m4a", 3000);
        write("old.m4a", 100);
        int old = insert("old.m4a", true, "elsewhere");
        write("partial.m4a", 100);
        // This row passes false where insert passes true in the same argument position; the count
        // of three files below shows the sync leaves it out.
        bg(() -> db.getRecordsDao().insertSync(new Record(0, "partial.m4a", uri("partial.m4a"), 1L, 4L, false, 0, false, false, null)));
        View page = drivePage();
        // Turning the switch on enqueues the periodic sync work; it stays ENQUEUED until its
        // constraints are met.
        page.findViewById(R.id.auto_upload_switch).performClick();
        WorkInfo work = autoWork();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().contains(SyncWorker.class.getName()));

        // Marks the constraints as met so the test driver runs one period of the work.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        // Periodic work returns to ENQUEUED after each run, which marks the end of this pass.
        waitFor(() -> record(one).getCloudFile() && record(two).getCloudFile()
                && autoWork().getState() == WorkInfo.State.ENQUEUED);
        // Three files: the folder, one.m4a and two.m4a; old.m4a is already in the cloud and keeps
        // its Drive id.
        assertEquals(3, server.getFiles().size());
        for (DriveServer.StoredFile stored : server.getFiles().subList(1, 3)) assertEquals(List.of(folder), stored.parents);
        assertEquals(server.getFiles().get(1).id, record(one).getCloudFileId());
        assertEquals("elsewhere", record(old).getCloudFileId());
        assertFalse(record(gone).getCloudFile()); // its file is gone: skipped, the others still go

        page.findViewById(R.id.auto_upload_switch).performClick();
        idle();
        // With nothing left unfinished, autoWork falls back to the last entry, which is now the
        // cancelled work.
        assertEquals(WorkInfo.State.CANCELLED, autoWork().getState());
        // The Wi-Fi option is disabled again while automatic upload is off.
        assertFalse(page.findViewById(R.id.wifi_switch).isEnabled());
    }

    @Test
    public void frequencyAndNetworkChoicesRescheduleTheAutomaticUpload() throws Exception {
        signIn(DRIVE_FILE);
        View page = drivePage();
        View wifi = page.findViewById(R.id.wifi_switch), frequency = page.findViewById(R.id.backup_to_drive);
        assertFalse(wifi.isEnabled());
        assertFalse(frequency.isEnabled());
        page.findViewById(R.id.auto_upload_switch).performClick();
        // The defaults are an hourly repeat on any connected network.
        assertEquals(TimeUnit.MINUTES.toMillis(60), autoWork().getPeriodicityInfo().getRepeatIntervalMillis());
        assertEquals(NetworkType.CONNECTED, autoWork().getConstraints().getRequiredNetworkType());
        wifi.performClick();
        // The Wi-Fi switch makes the work require an unmetered network.
        assertEquals(NetworkType.UNMETERED, autoWork().getConstraints().getRequiredNetworkType());

        // Indexed by dialog row: row 0 repeats every 30 minutes and row 2 every 1440; row 1
        // matches the 60-minute default already checked.
        long[] minutes = {30, 60, 24 * 60};
        for (int row : new int[] {0, 2}) {
            frequency.performClick();
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String label = dialog.getListView().getItemAtPosition(row).toString();
            // Clicking the item selects it in the single-choice list; the positive button then
            // saves the choice and reschedules the work.
            dialog.getListView().performItemClick(null, row, row);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(row, new PreferenceUtil2(app).getAutoSyncFrequency());
            assertEquals(label, ((TextView) page.findViewById(R.id.upload_frequency_des_txtview)).getText().toString());
            WorkInfo work = autoWork();
            assertEquals(TimeUnit.MINUTES.toMillis(minutes[row]), work.getPeriodicityInfo().getRepeatIntervalMillis());
            // The Wi-Fi choice made earlier must survive each rescheduling.
            assertEquals(NetworkType.UNMETERED, work.getConstraints().getRequiredNetworkType());
        }
    }

    @Test
    public void uploadWithoutFolderOrLostAccessPostsAlertsThatOpenSignIn() throws Exception {
        signIn(); // the account holds no Drive access
        launch();
        int id = add("talk.m4a", 1000);
        menu("talk.m4a", R.id.cloud_upload_item);
        // The manual work still ends SUCCEEDED; the failure shows only as the alert.
        waitForWork("cloud_manual_upload_work", WorkInfo.State.SUCCEEDED);
        assertAlertOpensSignIn(203, R.string.failed_upload);

        folder(); // with a folder, the upload meets the lost access
        // Clearing the notifications ensures the next check sees a new alert rather than the
        // previous one.
        notifications.cancelAll();
        menu("talk.m4a", R.id.cloud_upload_item);
        waitForWork("cloud_manual_upload_work", WorkInfo.State.SUCCEEDED);
        assertAlertOpensSignIn(203, R.string.failed_upload);
        startAutoUpload();
        // The automatic upload posts its alert under its own notification id.
        assertAlertOpensSignIn(205, R.string.failed_upload);
        assertFalse(record(id).getCloudFile());
        // Only the folder is on the server, so nothing was uploaded.
        assertEquals(1, server.getFiles().size());
    }

    /**
     * Signs in by handing the library an intent with an account name and a granted-scopes extra;
     * with no arguments, the account holds no scopes.
     */
    private void signIn(String... scopes) {
        GoogleSignIn.getSignedInAccountFromIntent(new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com").putExtra("grantedScopes", scopes));
    }

    /** The Drive folder the sign-in leaves: made on the server, its id kept. */
    private String folder() {
        // The folder is created at the root with no content, and its id goes where the app reads
        // the Drive folder from.
        String id = server.addFile("Voicerec cloud files", DriveServer.FOLDER_MIME_TYPE, null, null).id;
        new PreferenceUtil2(app).setDriveFolderID(id);
        return id;
    }

    private void launch() {
        controller = Host.launch();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
    }

    private View drivePage() {
        controller = Robolectric.buildActivity(DriveSignInActivity.class).setup();
        idle();
        // Returns the root view so the tests can find both the switches and the text views of the
        // Drive page.
        return controller.get().findViewById(R.id.auto_upload_switch).getRootView();
    }

    private File file(String name) {
        return new File(app.getExternalFilesDir(null), name);
    }

    private String uri(String name) {
        return Uri.fromFile(file(name)).toString();
    }

    /** A file of random bytes whose MIME type the media retriever reports. */
    private byte[] write(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size gives every file of one size the same bytes, so checksums repeat
        // from run to run.
        new Random(size).nextBytes(bytes);
        Files.write(file(name).toPath(), bytes);
        // Without this, the retriever shadow reports no MIME type for the file's data source.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, CommonUtils.getUri(app, uri(name))),
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mp4");
        return bytes;
    }

    private int insert(String name, boolean cloud, String driveId) {
        // insertSync returns the new row id as a Long; it is unboxed to long and then narrowed to
        // int. nanoTime gives each row a distinct value.
        return (int) (long) bg(() -> db.getRecordsDao().insertSync(
                new Record(0, name, uri(name), 1000L, System.nanoTime(), false, 0, true, cloud, driveId)));
    }

    private int add(String name, int size) throws Exception {
        write(name, size);
        return insert(name, false, null);
    }

    private CompositeRecord record(int id) {
        // Reads the whole list and picks the row by id; get() throws if the row is missing.
        return bg(() -> db.getRecordsDao().getRecordsList()).stream().filter(r -> r.getId() == id).findFirst().get();
    }

    /** Room and WorkManager answers, off the main thread where they must be. */
    private static <T> T bg(Callable<T> call) {
        try {
            return BACKGROUND.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View row(String name) {
        // The lambda cannot assign a local variable, so a one-slot array carries the match out;
        // the list is rescanned until the row appears, and the last match wins.
        View[] found = {null};
        waitFor(() -> {
            ViewGroup list = controller.get().findViewById(R.id.savedrecordingslist);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.file_name_text)).getText().toString().equals(name)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private View cloudIcon(String name) {
        // The second child of the title layout is taken as the cloud icon.
        return ((ViewGroup) row(name).findViewById(R.id.listrow_title_layout)).getChildAt(1);
    }

    private ListView popup(String name) {
        row(name).findViewById(R.id.morepopup).performClick();
        idle();
        return Host.listIn(shadowOf(app).getLatestPopupWindow().getContentView());
    }

    private static void pick(ListView items, int itemId) {
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no popup entry has that item id.
        fail("no menu item " + itemId);
    }

    private void menu(String name, int itemId) {
        pick(popup(name), itemId);
        idle();
    }

    /** Starts the service the app asked for, as the system would. */
    private FileUploadService runUploadService() {
        Intent intent;
        // getNextStartedService pops the queue, so any services started before FileUploadService
        // are skipped and lost.
        do intent = shadowOf(app).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(FileUploadService.class.getName()));
        assertEquals(FileUploadService.ACTION_REMOVE_SINGLE_FILE, intent.getAction());
        return Robolectric.buildService(FileUploadService.class, intent).create().startCommand(0, 1).get();
    }

    /** The periodic work as DriveDetailsFragment schedules it, without constraints: it starts at once. */
    private void startAutoUpload() {
        // REPLACE swaps out any existing schedule, and with no constraints the test WorkManager
        // runs the work at once; work_type "sync" is the input it reads.
        WorkManager.getInstance(app).enqueueUniquePeriodicWork("cloud_file_auto_sync_work", ExistingPeriodicWorkPolicy.REPLACE,
                new PeriodicWorkRequest.Builder(SyncWorker.class, 1, TimeUnit.HOURS)
                        .setInputData(new Data.Builder().putString("work_type", "sync").build()).build());
    }

    /** The scheduled automatic upload, else the last one that ended. */
    private WorkInfo autoWork() {
        idle();
        List<WorkInfo> all = works("cloud_file_auto_sync_work");
        // Prefers a still-scheduled or running entry; cancelled or finished runs remain in the
        // unique-name list, so the last one is the fallback.
        return all.stream().filter(w -> !w.getState().isFinished()).findFirst().orElse(all.get(all.size() - 1));
    }

    private List<WorkInfo> works(String name) {
        return bg(() -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get());
    }

    private WorkInfo waitForWork(String name, WorkInfo.State state) {
        waitFor(() -> works(name).stream().anyMatch(w -> w.getState() == state));
        return works(name).get(0);
    }

    /** The first foreground notification of that id that a worker hands to WorkManager's service. */
    private Notification foreground(int id) {
        Notification[] shown = {null};
        waitFor(() -> {
            // Drains the queued service intents and keeps the notification whose id extra matches;
            // other intents are consumed and discarded.
            for (Intent intent; shown[0] == null && (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (intent.getIntExtra("KEY_NOTIFICATION_ID", -1) == id) shown[0] = intent.getParcelableExtra("KEY_NOTIFICATION");
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Holds the Drive server once that many more requests came in (upload progress shows while the work runs). */
    private CountDownLatch holdServerAfter(int requests) {
        CountDownLatch release = new CountDownLatch(1);
        // The target is absolute: with 5 requests already seen and requests = 3, the hold starts
        // once the count reaches 8.
        int until = server.getRequestCount() + requests;
        new Thread(() -> {
            while (server.getRequestCount() < until) Thread.onSpinWait();
            // Holding the server's monitor blocks any server code that locks the same object,
            // until release is counted down or 20 seconds pass.
            synchronized (server) {
                try {
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
        return release;
    }

    private void assertAlertOpensSignIn(int id, int title) {
        waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        Notification alert = shadowOf(notifications).getNotification(id);
        assertEquals(app.getString(title), alert.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the alert must open the sign-in activity.
        assertEquals(DriveSignInActivity.class.getName(), shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run (workers post to it) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // A 15-second deadline; each turn advances the main looper by 10 ms and parks 2 ms so
        // worker threads can progress between checks.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(2_000_000);
        }
    }
}
