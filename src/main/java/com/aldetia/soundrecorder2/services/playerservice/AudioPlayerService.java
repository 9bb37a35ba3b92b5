/*
 * Service that refuses binding by returning null from onBind; its base class injects dependencies
 * when the service is created.
 */
package com.aldetia.soundrecorder2.services.playerservice;

import android.content.Intent;
import android.os.IBinder;

public class AudioPlayerService extends Hilt_AudioPlayerService {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
