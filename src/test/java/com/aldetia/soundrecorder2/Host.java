package com.aldetia.soundrecorder2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.data.GoogleDriveDataSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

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
}
