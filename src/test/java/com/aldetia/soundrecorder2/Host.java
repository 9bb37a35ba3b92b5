package com.aldetia.soundrecorder2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.room.MultiInstanceInvalidationService;

import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.data.GoogleDriveDataSource;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PermissionUtil;
import com.aldetia.soundrecorder2.utils.PreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.drive.DriveServer;

/** What the device hands the app and the launcher does, for tests under Robolectric. */
public final class Host {
    private Host() {
    }

    /**
     * The database enables Room's multi-instance invalidation, which binds Room's service.
     * Robolectric binds nothing by itself, so the real service's binder is handed to bindService.
     */
    public static void bindRoomInvalidationService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, MultiInstanceInvalidationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent().setComponent(name)));
    }

    /**
     * The app's singletons outlive a test in the same JVM: the database is closed and forgotten,
     * so the next test gets a fresh file, and the preference and permission helpers are rebuilt.
     */
    public static void forgetAppSingletons() throws Exception {
        Field db = VoiceRecordsDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        if (db.get(null) != null) ((VoiceRecordsDatabase) db.get(null)).close();
        db.set(null, null);
        for (Field single : new Field[]{PreferencesUtil.class.getDeclaredField("sInstance"),
                PermissionUtil.class.getDeclaredField("permissionUtil")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    /** The Drive replacement on loopback, with the app's Drive client pointed at it. */
    public static DriveServer startDrive() throws IOException {
        DriveServer server = DriveServer.start();
        System.setProperty(GoogleDriveDataSource.DRIVE_ROOT_URL_SETTING, server.getRootUrl());
        return server;
    }

    /** Starts the app's launcher activity as the launcher would. */
    public static ActivityController<MainActivity> launch() {
        bindRoomInvalidationService();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first ListView in that view's tree, such as the list of a popup menu's window. */
    public static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
