/*
 * Dialog button listener that carries the arguments of one of four confirm actions and hands them,
 * with the clicked dialog and button, to a static PopupDialogUtils handler. Each constructor fixes
 * kind and stores its arguments in the untyped source, firstArg and secondArg fields. onClick
 * reads kind to pick the handler and casts the fields back to the types that constructor stored.
 */
package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.aldetia.soundrecorder2.room.records.CompositeRecord;

import java.util.ArrayList;
import java.util.List;


public final class PopupActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;
    public final PopupDialogUtils popupUtils;
    /**
     * Untyped slots whose contents depend on kind, since each constructor puts values of different
     * types in them, so the casts in onClick hold only for the matching kind.
     */
    public final Object source;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind 2: source is the list, firstArg the layout and secondArg the runnable, all passed on to
     * onMultipleDeleteConfirmed.
     */
    public PopupActionClickListener(Context context, PopupDialogUtils popupUtils, List source, RelativeLayout layout, LayoutUpdateRunnable runnable) {
        this.kind = 2;
        this.context = context;
        this.popupUtils = popupUtils;
        this.source = source;
        this.firstArg = layout;
        this.secondArg = runnable;
    }

    /**
     * Kind 1: record, list and indices go to onSetCategoryConfirmed. The indices array is held by
     * reference, so the handler sees any change made to it before the click.
     */
    public PopupActionClickListener(CompositeRecord record, ArrayList list, int[] indices, PopupDialogUtils popupUtils, Context context) {
        this.kind = 1;
        this.source = record;
        this.firstArg = list;
        this.secondArg = indices;
        this.popupUtils = popupUtils;
        this.context = context;
    }

    /**
     * Kind 0: source is the record, firstArg the layout, and secondArg the runnable that hides the layout.
     * onClick reaches it through the default branch.
     */
    public PopupActionClickListener(PopupDialogUtils popupUtils, Context context, CompositeRecord record, RelativeLayout layout, LayoutUpdateRunnable callback) {
        this.kind = 0;
        this.popupUtils = popupUtils;
        this.context = context;
        this.source = record;
        this.firstArg = layout;
        this.secondArg = callback;
    }

    /**
     * Kind 3: arguments are kept in the order onMultipleCategoryConfirmed takes them.
     */
    public PopupActionClickListener(PopupDialogUtils popupUtils, ArrayList source, int[] indices, List list, Context context) {
        this.kind = 3;
        this.popupUtils = popupUtils;
        this.source = source;
        this.firstArg = indices;
        this.secondArg = list;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                PopupDialogUtils.onSetCategoryConfirmed((CompositeRecord) this.source, (ArrayList) this.firstArg, (int[]) this.secondArg, this.popupUtils, this.context, dialog, which);
                break;
            case 2:
                PopupDialogUtils.onMultipleDeleteConfirmed(this.context, this.popupUtils, (List) this.source, (RelativeLayout) this.firstArg, (LayoutUpdateRunnable) this.secondArg, dialog, which);
                break;
            case 3:
                PopupDialogUtils.onMultipleCategoryConfirmed(this.popupUtils, (ArrayList) this.source, (int[]) this.firstArg, (List) this.secondArg, this.context, dialog, which);
                break;
            // Kind 0 lands here, so any kind value not matched above is treated as a single-file
            // delete.
            default:
                PopupDialogUtils.onDeleteFileConfirmed(this.popupUtils, this.context, (CompositeRecord) this.source, (RelativeLayout) this.firstArg, (LayoutUpdateRunnable) this.secondArg, dialog, which);
                break;
        }
    }
}
