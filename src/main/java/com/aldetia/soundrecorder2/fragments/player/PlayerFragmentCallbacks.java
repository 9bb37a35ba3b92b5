/*
 * Receives playback events from PlayerFragment, each carrying the record being played when it
 * started, paused or stopped.
 */
package com.aldetia.soundrecorder2.fragments.player;

import com.aldetia.soundrecorder2.room.records.CompositeRecord;

public interface PlayerFragmentCallbacks {
    public void onStartPlaying(CompositeRecord item);
    public void onStopPlaying(CompositeRecord item);
    public void onPausePlaying(CompositeRecord item);
}
