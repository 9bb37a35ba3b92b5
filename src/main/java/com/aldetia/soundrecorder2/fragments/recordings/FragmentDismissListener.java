package com.aldetia.soundrecorder2.fragments.recordings;

import android.content.DialogInterface;

/**
 * Id 0 takes the set-category path and any other id takes the delete path. Both end the action
 * mode. The fragment stays referenced while the dialog holds this listener.
 */
public final /* synthetic */ class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RecordsListFragment f$0;

    public /* synthetic */ FragmentDismissListener(RecordsListFragment recordsListFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = recordsListFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.$r8$classId) {
            case 0:
                RecordsListFragment.dismissSetCategoryDialog(this.f$0, dialogInterface);
                return;
            default:
                RecordsListFragment.dismissDeleteDialog(this.f$0, dialogInterface);
                return;
        }
    }
}
