/*
 * Routes a dialog's dismissal back to RecordsListFragment. classId 0 ends the contextual action
 * bar through the set-category path, and any other value ends it through the delete path. The
 * fragment creates this listener with 0 for its set-category dialog and 1 for its delete dialog.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import android.content.DialogInterface;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final int classId;
    public final RecordsListFragment fragment;

    public FragmentDismissListener(RecordsListFragment recordsListFragment, int classId) {
        this.classId = classId;
        this.fragment = recordsListFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                RecordsListFragment.dismissSetCategoryDialog(this.fragment, dialogInterface);
                return;
            default:
                RecordsListFragment.dismissDeleteDialog(this.fragment, dialogInterface);
                return;
        }
    }
}
