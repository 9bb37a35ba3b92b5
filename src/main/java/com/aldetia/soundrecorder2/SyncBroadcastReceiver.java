/*
 * Receives broadcasts and only shows a short toast reading SyncBroadcastReceiver; the intent's
 * contents are never read.
 */
package com.aldetia.soundrecorder2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class SyncBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"SyncBroadcastReceiver",Toast.LENGTH_SHORT).show();
    }
}
