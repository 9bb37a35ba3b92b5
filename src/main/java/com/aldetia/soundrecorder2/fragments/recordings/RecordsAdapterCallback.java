/*
 * Two-method callback that receives a CompositeRecord, one method to start playing it and one to
 * stop.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import com.aldetia.soundrecorder2.room.records.CompositeRecord;

public interface RecordsAdapterCallback {
    void startPlaying(CompositeRecord audioData);
    void stopPlaying(CompositeRecord audioData);
}
