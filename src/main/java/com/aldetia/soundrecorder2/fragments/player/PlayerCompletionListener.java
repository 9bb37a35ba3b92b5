/*
 * Passes MediaPlayer playback completion to the owning fragment's stopPlaying. Both selector
 * branches make the same call, so the 0 from startPlaying and the 1 from
 * prepareMediaPlayerFromPoint behave alike.
 */
package com.aldetia.soundrecorder2.fragments.player;

import android.media.MediaPlayer;

public final
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayerCompletionListener(PlayerFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    public final PlayerFragment owner;

    public final int selector;

    @Override public final void onCompletion(MediaPlayer mp) {
        switch (selector) {
            case 0: {
                owner.stopPlaying();
                return;
            }
            default: {
                owner.stopPlaying();
                return;
            }
        }
    }
}
