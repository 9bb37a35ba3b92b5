/*
 * Runnable that hides one of two layouts through PopupDialogUtils, chosen by kind: 0 hides the
 * delete-file layout, and any other value hides the multiple-delete layout.
 */
package com.aldetia.soundrecorder2.utils;

import android.widget.RelativeLayout;

public final class LayoutUpdateRunnable implements Runnable {
    public final int kind;
    public final RelativeLayout layout;

    public LayoutUpdateRunnable(RelativeLayout relativeLayout, int kind) {
        this.kind = kind;
        this.layout = relativeLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PopupDialogUtils.hideDeleteFileLayout(this.layout);
                return;
            default:
                PopupDialogUtils.hideMultipleDeleteLayout(this.layout);
                return;
        }
    }
}
