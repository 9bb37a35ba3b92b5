/*
 * Robolectric tests of Drive sign-in as the app sees it from the outside, run against a local
 * DriveServer started fresh for every test. Each test reaches DriveSignInActivity either from the
 * drawer header or by building it directly, and answers the Google sign-in page by handing back a
 * result intent. It then checks the navigation destination, the drawer header text, the stored
 * preferences, the state of WorkManager unique work and the Room records. Workers run either as
 * enqueued unique work, which the test driver releases, or directly through the app's own worker
 * factory. Database reads and writes go through a background executor, and the main looper is
 * idled in short steps so that posted UI updates land before each assertion.
 */
package com.aldetia.soundrecorder2.activities.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.aldetia.soundrecorder2.Host;
import com.aldetia.soundrecorder2.MainActivity;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.VoiceRecorderApplication;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import standin.drive.DriveServer;

/** Drive sign-in, the account page, the access check and the cloud folder sync, against the Drive stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriveSignInTest {
    /**
     * Scope placed in grantedScopes; a sign-in that grants it reaches the account page, while
     * chosen() with no scopes ends in the permission-denied dialog.
     */
    private static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";
    /**
     * Name of the Drive folder that sync looks for; when no folder with this name exists, the sync
     * creates exactly one with this name.
     */
    private static final String FOLDER = "Voicerec cloud files";
    private static final String EMAIL = "ann@example.com";
    private static final String NAME = "Ann Example";

    /**
     * Taken from Robolectric's application, which the tests cast to the app class to reach its
     * WorkManager configuration.
     */
    private VoiceRecorderApplication app;
    /**
     * Set to null by a test that stops the server early, so that tearDown does not stop it a
     * second time.
     */
    private DriveServer drive;

    @Before
    public void setUp() throws Exception {
        app = (VoiceRecorderApplication) RuntimeEnvironment.getApplication();
        // WorkManager runs in test mode, with the app's configuration and so its worker factory;
        // this must happen before any activity enqueues work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.getWorkManagerConfiguration());
        Host.bindRoomInvalidationService();
        // A new server for every test, so the files and storage limit from one test never carry
        // into the next.
        drive = Host.startDrive();
    }

    /** Each test gets its own database file, so the shared instance is closed and forgotten. */
    @After
    public void tearDown() throws Exception {
        // The null check covers the access-check test, which has already stopped the server and
        // cleared the field.
        if (drive != null) drive.stop();
        // Closes the test WorkManager's database so that the next test's initializeTestWorkManager
        // starts from empty work.
        WorkManagerTestInitHelper.closeWorkDatabase();
        Host.forgetAppSingletons();
    }

    /**
     * Rec_1 and Rec_2 differ only in their fill byte, and the Drive copy holds the same 4096 bytes
     * as Rec_1, so only Rec_1 should be linked by the sync.
     */
    @Test
    public void drawerHeaderSignInShowsAccountAndSyncMatchesRecordingsByMd5() throws Exception {
        DriveServer.StoredFile folder = drive.addFile(FOLDER, DriveServer.FOLDER_MIME_TYPE, null, null);
        DriveServer.StoredFile copy = drive.addFile("Rec_1.m4a", "audio/mp4", folder.id, bytes(1));
        long onDrive = record("Rec_1.m4a", bytes(1), false, null);
        long localOnly = record("Rec_2.m4a", bytes(2), false, null);
        // With no kept account, the header should invite sign-in instead of showing a user.
        MainActivity main = Host.launch().get();
        idle();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(app.getString(R.string.sign_in_txt), text(header.findViewById(R.id.user_name)));
        assertEquals(app.getString(R.string.google_drive_txt), text(header.findViewById(R.id.login_description)));
        // Tapping the header starts DriveSignInActivity; the started intent is reused to build it,
        // so it receives the same extras.
        header.findViewById(R.id.header_layout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DriveSignInActivity.class.getName(), started.getComponent().getClassName());
        DriveSignInActivity activity = Robolectric.buildActivity(DriveSignInActivity.class, started).setup().get();
        idle();
        assertEquals(R.id.driveLogin, destination(activity));

        // A real 4x4 PNG on disk gives the photoUrl extra an image that can actually be decoded,
        // instead of a dangling Uri.
        File photo = new File(app.getFilesDir(), "ann.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn(activity, Activity.RESULT_OK, chosen(DRIVE_FILE).putExtra("photoUrl", Uri.fromFile(photo).toString()));
        assertEquals(R.id.driveDetails, destination(activity));
        // The stroke width is compared with zero tolerance, so it must be exactly 2.5.
        assertEquals(2.5f, ((ShapeableImageView) activity.findViewById(R.id.user_image)).getStrokeWidth(), 0f);
        assertEquals(NAME, text(activity.findViewById(R.id.user_display_name_txtview)));
        assertEquals(EMAIL, text(activity.findViewById(R.id.user_email_txtview)));
        // The header belongs to MainActivity, yet it shows the new account, so signing in on one
        // activity updates the other.
        assertEquals(NAME, text(header.findViewById(R.id.user_name)));
        assertEquals(EMAIL, text(header.findViewById(R.id.login_description)));

        // Every WorkInfo under the unique name must have succeeded; an empty list would pass this
        // loop, and the folder and record checks that follow catch that case.
        for (WorkInfo info : runWork("cloud_folder_sync_work")) assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        idle();
        assertEquals(folder.id, new PreferenceUtil2(app).getDriveFolderID());
        assertEquals(FOLDER, text(((ViewGroup) activity.findViewById(R.id.folder_name_layout)).getChildAt(0)));
        assertEquals(folder.id, text(((ViewGroup) activity.findViewById(R.id.folder_id_layout)).getChildAt(0)));
        // Bytes are divided twice by 1024 before formatting, so for example a limit of 1048576000
        // would be formatted as 1000 before " used" is appended.
        assertTrue(text(activity.findViewById(R.id.storage_space_des))
                .endsWith(CommonUtils.formatSize1(DriveServer.STORAGE_LIMIT / 1024 / 1024) + " used"));
        // The record whose bytes match the Drive copy takes that file's id; the local-only record
        // stays unflagged.
        assertEquals(copy.id, byId(onDrive).getCloudFileId());
        assertTrue(byId(onDrive).getCloudFile());
        assertFalse(byId(localOnly).getCloudFile());
    }

    /**
     * The server starts empty, so the only file after the sync can be the folder that the sync
     * created.
     */
    @Test
    public void appStartWithKeptAccountShowsUserAndCreatesMissingCloudFolder() throws Exception {
        // Done before launch, so the header shows the kept user on its first draw.
        keepAccount();
        MainActivity main = Host.launch().get();
        idle();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(NAME, text(header.findViewById(R.id.user_name)));

        for (WorkInfo info : runWork("cloud_folder_sync_work")) assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(1, drive.getFiles().size());
        DriveServer.StoredFile created = drive.getFiles().get(0);
        assertEquals(FOLDER, created.name);
        assertEquals(DriveServer.FOLDER_MIME_TYPE, created.mimeType);
        assertEquals(created.id, new PreferenceUtil2(app).getDriveFolderID());
    }

    /**
     * Built without an intent, the activity opens straight on the account page because an account
     * is kept.
     */
    @Test
    public void signOutClearsAccountAutoUploadSettingsAndWork() throws Exception {
        keepAccount();
        MainActivity main = Host.launch().get();
        DriveSignInActivity activity = Robolectric.buildActivity(DriveSignInActivity.class).setup().get();
        idle();
        assertEquals(R.id.driveDetails, destination(activity));
        // Switching both switches on enqueues the auto-sync unique work, which must still be
        // ENQUEUED before sign-out.
        activity.findViewById(R.id.auto_upload_switch).performClick();
        activity.findViewById(R.id.wifi_switch).performClick();
        idle();
        PreferenceUtil2 prefs = new PreferenceUtil2(app);
        assertTrue(prefs.getAutoUpload() && prefs.getSyncOverUnmeteredNetwork());
        assertEquals(WorkInfo.State.ENQUEUED, workInfos("cloud_file_auto_sync_work")[0].getState());

        // Sign-out must undo everything at once: it clears the account, turns both preferences
        // off, cancels the work, returns to the login destination and resets the header text.
        activity.findViewById(R.id.signout_layout).performClick();
        idle();
        assertEquals(R.id.driveLogin, destination(activity));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(prefs.getAutoUpload() || prefs.getSyncOverUnmeteredNetwork());
        assertEquals(WorkInfo.State.CANCELLED, workInfos("cloud_file_auto_sync_work")[0].getState());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(app.getString(R.string.sign_in_txt), text(header.findViewById(R.id.user_name)));
    }

    /**
     * One activity receives three answers in turn. A network-error status gives a toast. An
     * account without the Drive scope gives the denial dialog and keeps no account. A cancel adds
     * no new toast.
     */
    @Test
    public void refusedOrCancelledSignInStaysOnLoginWithItsMessage() throws Exception {
        DriveSignInActivity activity = Robolectric.buildActivity(DriveSignInActivity.class).setup().get();
        idle();
        signIn(activity, Activity.RESULT_OK, new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR)));
        assertEquals(app.getString(R.string.login_network_error), ShadowToast.getTextOfLatestToast());

        signIn(activity, Activity.RESULT_OK, chosen());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.drive_permission_denied_message), text(message));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));

        // The toast count is taken before the cancel so that any toast raised by it would show as
        // a difference.
        int toasts = ShadowToast.shownToastCount();
        signIn(activity, Activity.RESULT_CANCELED, new Intent());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(R.id.driveLogin, destination(activity));
    }

    /**
     * With the server stopped, the check fails with a network-error toast but leaves the page on
     * details. Once the account is signed out, it fails again, moves to login and cancels the
     * auto-sync work. The auto-upload preference stays true, unlike with a sign-out from the page
     * itself.
     */
    @Test
    public void accessCheckReportsNetworkErrorThenRequiresSignInKeepingSettings() throws Exception {
        keepAccount();
        DriveSignInActivity activity = Robolectric.buildActivity(DriveSignInActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.auto_upload_switch).performClick();
        idle();
        drive.stop();
        drive = null;
        assertEquals(ListenableWorker.Result.failure(), run(AuthCheckWorker.class));
        assertEquals(app.getString(R.string.login_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.driveDetails, destination(activity));

        // Signs out behind the activity's back, so only the worker can notice the change.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        assertEquals(ListenableWorker.Result.failure(), run(AuthCheckWorker.class));
        assertEquals(R.id.driveLogin, destination(activity));
        assertEquals(WorkInfo.State.CANCELLED, workInfos("cloud_file_auto_sync_work")[0].getState());
        assertTrue(new PreferenceUtil2(app).getAutoUpload());
    }

    /**
     * A null storage limit stands for unlimited storage; the text shown before the sync must
     * survive the sync unchanged.
     */
    @Test
    public void accountPageWithUnlimitedStorageKeepsItsStorageText() throws Exception {
        keepAccount();
        drive.setStorageLimit(null);
        DriveSignInActivity activity = Robolectric.buildActivity(DriveSignInActivity.class).setup().get();
        idle();
        String shown = text(activity.findViewById(R.id.storage_space_des));
        assertEquals(ListenableWorker.Result.success(), run(CloudFolderSyncWorker.class));
        assertEquals(R.id.driveDetails, destination(activity));
        assertEquals(shown, text(activity.findViewById(R.id.storage_space_des)));
    }

    /**
     * The saved folder id differs from the folder found by name, so both records lose their old
     * cloud flags first. Afterwards Rec_1 is matched again by content, while Gone.m4a, whose file
     * was never written, stays unflagged.
     */
    @Test
    public void changedFolderIdResetsCloudFlagsBeforeMatching() throws Exception {
        keepAccount();
        DriveServer.StoredFile folder = drive.addFile(FOLDER, DriveServer.FOLDER_MIME_TYPE, null, null);
        DriveServer.StoredFile copy = drive.addFile("Rec_1.m4a", "audio/mp4", folder.id, bytes(1));
        new PreferenceUtil2(app).setDriveFolderID("old-folder");
        long matched = record("Rec_1.m4a", bytes(1), true, "old-file");
        long unreadable = record("Gone.m4a", null, true, "old-file-2");

        assertEquals(ListenableWorker.Result.success(), run(CloudFolderSyncWorker.class));
        assertEquals(folder.id, new PreferenceUtil2(app).getDriveFolderID());
        assertEquals(copy.id, byId(matched).getCloudFileId());
        assertTrue(byId(matched).getCloudFile());
        assertFalse(byId(unreadable).getCloudFile());
    }

    /**
     * The account name goes under AccountManager.KEY_ACCOUNT_NAME; with no arguments,
     * grantedScopes is an empty array, which means no scope was granted.
     */
    private static Intent chosen(String... grantedScopes) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL).putExtra("displayName", NAME)
                .putExtra("grantedScopes", grantedScopes);
    }

    /** The account chosen on an earlier run, kept by the sign-in service. */
    private void keepAccount() {
        // The task returned by the second call is ignored; only the account it leaves signed in
        // matters, as the header assertions show.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN);
        GoogleSignIn.getSignedInAccountFromIntent(chosen(DRIVE_FILE));
    }

    /** Taps the sign-in button and answers the sign-in page as the host would. */
    private static void signIn(DriveSignInActivity activity, int resultCode, Intent answer) {
        ((ViewGroup) activity.findViewById(R.id.googleSignInButton)).getChildAt(0).performClick();
        // The sign-in button is a ViewGroup whose first child takes the click; the click must
        // start an activity for result with the Google sign-in action.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", page.intent.getAction());
        // Delivered against the very intent that was started, so the activity's result callback
        // matches it; idling afterwards lets the navigation and UI updates run.
        shadowOf(activity).receiveResult(page.intent, resultCode, answer);
        idle();
    }

    private static int destination(DriveSignInActivity activity) {
        // Reads the current destination of the NavHostFragment's controller; it throws if the
        // fragment is absent or no destination is set.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().getCurrentDestination().getId();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within 50 ms of the paused clock, advancing
        // that clock, so delayed posts shorter than this also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static byte[] bytes(int fill) {
        // 4096 bytes, all set to the fill value: equal fills give identical content and different
        // fills give different content.
        byte[] content = new byte[4096];
        Arrays.fill(content, (byte) fill);
        return content;
    }

    private static <T> T bg(Callable<T> call) throws Exception {
        // Runs the call on a new single-thread executor and blocks until it finishes, so Room DAO
        // calls stay off the main thread; a failure surfaces as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private long record(String name, byte[] content, boolean cloudFile, String cloudFileId) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // A null content leaves no file behind the Uri, giving a record that cannot be read.
        if (content != null) Files.write(file.toPath(), content);
        Record record = new Record(0, name, Uri.fromFile(file).toString(), 1000L, 1L, false, 0, true, cloudFile, cloudFileId);
        // Returns the row id produced by the DAO insert, which byId later looks up.
        return bg(() -> VoiceRecordsDatabase.Companion.getInstance(app).getRecordsDao().insertSync(record));
    }

    private CompositeRecord byId(long id) throws Exception {
        // Scans the whole list, because the DAO offers no lookup by id here; an id that is missing
        // fails the test.
        for (CompositeRecord record : bg(() -> VoiceRecordsDatabase.Companion.getInstance(app).getRecordsDao().getRecordsList())) {
            if (record.getId() == id) return record;
        }
        throw new AssertionError("no record " + id);
    }

    private WorkInfo[] workInfos(String name) throws Exception {
        // Blocks on the future; a name with no work gives an empty array, not null.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().toArray(new WorkInfo[0]);
    }

    /** Lets the unique work's constraints be met and idles the main looper until all of it has finished. */
    private WorkInfo[] runWork(String name) throws Exception {
        // Up to 500 rounds of 50 ms of looper time and 20 ms of real sleep. Each ENQUEUED item has
        // its constraints marked met, and finished stays true only if every item is finished, so a
        // single unfinished item forces another round.
        for (int i = 0; i < 500; i++) {
            boolean finished = true;
            for (WorkInfo info : workInfos(name)) {
                if (info.getState() == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(info.getId());
                finished &= info.getState().isFinished();
            }
            if (finished) return workInfos(name);
            idle();
            Thread.sleep(20);
        }
        // fail always throws, so the return after it is never reached.
        fail("work " + name + " did not finish");
        return null;
    }

    private ListenableWorker.Result run(Class<? extends ListenableWorker> worker) throws Exception {
        // Builds the worker on its own, outside WorkManager's queue, but with the app's factory so
        // it is created with the same dependencies as in the app.
        ListenableFuture<ListenableWorker.Result> result = TestListenableWorkerBuilder.from((Context) app, worker)
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory()).build().startWork();
        // The future may finish on a worker thread while the worker also posts to the main looper,
        // so both are advanced until it is done.
        while (!result.isDone()) {
            idle();
            Thread.sleep(20);
        }
        // One more idle lets the UI work that the worker posted at the very end run before the
        // result is returned.
        idle();
        return result.get();
    }
}
