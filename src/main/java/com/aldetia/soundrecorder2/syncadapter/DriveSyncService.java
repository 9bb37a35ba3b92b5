/*
 * Bound service that exposes the sync adapter: onCreate builds one DriveSyncAdapter under a
 * class-wide lock, onBind returns that adapter's binder, and create and destroy are logged at
 * error level.
 */
package com.aldetia.soundrecorder2.syncadapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * `Service` to Handle Sync Adapter.
 *
 */
public class DriveSyncService extends Service {

    private static final Object sSyncAdapterLock = new Object();
    public DriveSyncAdapter adapter;
    private final String TAG = this.getClass().getCanonicalName();

    @Override
    public IBinder onBind(Intent intent) {
        return adapter.getSyncAdapterBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The lock is static but the field is per instance, so the null check only skips creation
        // within this same service object.
        synchronized (sSyncAdapterLock){
            if(adapter==null){
                adapter = new DriveSyncAdapter(this,true);
            }
        }
        Log.e(TAG,"onCreate DriveSyncService");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy DriveSyncService");
    }
}
