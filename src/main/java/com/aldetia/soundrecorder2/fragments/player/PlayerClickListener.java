/*
 * Routes a click to the owning PlayerFragment: selector 0 calls forward and any other value calls
 * rewind, so one class serves both skip layouts.
 */
package com.aldetia.soundrecorder2.fragments.player;

import android.view.View;

public final
class PlayerClickListener implements View.OnClickListener {
    public PlayerClickListener(PlayerFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    public final PlayerFragment owner;

    /**
     * 0 means forward; every other value, such as the 1 the fragment gives the rewind layout,
     * means rewind.
     */
    public final int selector;

    @Override public final void onClick(View v) {
        switch (selector) {
            case 0: {
                owner.forward();
                return;
            }
            default: {
                owner.rewind();
                return;
            }
        }
    }
}
