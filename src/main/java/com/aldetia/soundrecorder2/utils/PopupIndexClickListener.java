/*
 * Dialog click listener that forwards the clicked index to one of four handlers picked by kind,
 * casting owner to the type that handler needs.
 */
package com.aldetia.soundrecorder2.utils;

import android.content.DialogInterface;

import com.aldetia.soundrecorder2.MainActivity;

public final class PopupIndexClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * An int[] for kinds 0 to 2 and a MainActivity for any other kind; a mismatch fails with
     * ClassCastException on click.
     */
    public final Object owner;

    public PopupIndexClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                PopupDialogUtils.onSetCategorySelected((int[]) this.owner, dialogInterface, i);
                return;
            case 1:
                PopupDialogUtils.onMultipleCategorySelected((int[]) this.owner, dialogInterface, i);
                return;
            case 2:
                PopupDialogUtils.Companion.onUploadFrequencySelected((int[]) this.owner, dialogInterface, i);
                return;
            default:
                MainActivity.onOpenSettingsClick((MainActivity) this.owner, dialogInterface, i);
                return;
        }
    }
}
