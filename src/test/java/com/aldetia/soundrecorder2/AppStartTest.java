/*
 * Robolectric tests that the app starts the way a launcher starts it, and that WorkManager builds
 * workers with injected arguments. The first test starts the Drive server through Host and
 * launches MainActivity. It then checks the Application class, the two tabs, the drawer and the
 * pager's two fragments. Finally it draws the decor view into a bitmap and saves a PNG under
 * target. The second test builds SyncWorker through the app's HiltWorkerFactory and checks that
 * its database field is set.
 */
package com.aldetia.soundrecorder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;
import com.aldetia.soundrecorder2.worker.SyncWorker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import standin.drive.DriveServer;

/** The app starts from its Application and launcher activity; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsTabsAndDrawerAndWritesScreenshot() throws Exception {
        // Host points the app's Drive client at this server through a system property, so this
        // must run before launch. The finally block stops the server even when an assertion fails.
        DriveServer drive = Host.startDrive();
        try (ActivityController<MainActivity> controller = Host.launch()) {
            MainActivity activity = controller.get();
            // Runs main-thread work still pending after setup, so the views and fragments looked
            // up below exist.
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getApplication() instanceof VoiceRecorderApplication);
            TabLayout tabs = activity.findViewById(R.id.tabs);
            assertEquals(2, tabs.getTabCount());
            assertEquals(activity.getString(R.string.tab_text_1), tabs.getTabAt(0).getText().toString());
            assertEquals(activity.getString(R.string.tab_text_2), tabs.getTabAt(1).getText().toString());
            assertNotNull((NavigationView) activity.findViewById(R.id.nav_view));
            ViewPager pager = activity.findViewById(R.id.view_pager);
            // instantiateItem returns the fragment for a page position: 0 is the recorder page and
            // 1 is the recordings list.
            assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof RecorderFragment);
            assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof RecordsListFragment);

            View window = activity.getWindow().getDecorView();
            // The class's native graphics mode makes draw produce real pixels. The size comes from
            // the decor view after setup's layout; a zero width or height would make createBitmap
            // throw.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            // The relative path resolves against the JVM's working directory. FileOutputStream
            // throws if the target directory does not exist.
            File out = new File("target/start-screenshot.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot of the started app: " + out.getAbsolutePath());
        } finally {
            drive.stop();
        }
    }

    @Test
    public void workManagerCreatesWorkersWithInjectedArguments() {
        VoiceRecorderApplication app = (VoiceRecorderApplication) RuntimeEnvironment.getApplication();
        // The app supplies its own WorkManager configuration (see getWorkManagerConfiguration
        // below), so this call initialises WorkManager with it on demand.
        WorkManager.getInstance(app);
        HiltWorkerFactory factory = (HiltWorkerFactory) app.getWorkManagerConfiguration().getWorkerFactory();
        // The builder creates the worker through the same factory WorkManager uses. A non-null
        // database field therefore shows that the field injection ran.
        SyncWorker worker = TestListenableWorkerBuilder.from((Context) app, SyncWorker.class).setWorkerFactory(factory).build();
        assertNotNull(worker.database);
    }
}
