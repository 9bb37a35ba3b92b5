/*
 * Dialog click listener with two actions picked by kind, storing its three arguments untyped and
 * casting them in onClick.
 */
package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.aldetia.soundrecorder2.room.records.CompositeRecord;

public final class PopupRecordClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object payload;

    /**
     * Kind comes last here, unlike in PopupIndexClickListener, and the meaning of the three slots
     * changes with it. For 0 they are PopupDialogUtils, Context and CompositeRecord; for any other
     * value they are PreferenceUtil2, an int[] and another OnClickListener.
     */
    public PopupRecordClickListener(Object owner, Object context, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object payloadValue = this.payload;
        Object contextValue = this.context;
        Object ownerValue = this.owner;
        switch (this.kind) {
            case 0:
                PopupDialogUtils.onDeleteFileDialog1Confirmed((PopupDialogUtils) ownerValue, (Context) contextValue, (CompositeRecord) payloadValue, dialogInterface, i);
                return;
            default:
                PopupDialogUtils.Companion.onUploadFrequencyConfirmed((PreferenceUtil2) ownerValue, (int[]) contextValue, (DialogInterface.OnClickListener) payloadValue, dialogInterface, i);
                return;
        }
    }
}
