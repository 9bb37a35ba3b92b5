/*
 * Drives a contextual action bar. When the action mode starts, it inflates the contextual menu and
 * keeps that mode so later calls can retitle or finish it. Each menu click and lifecycle event
 * goes to every registered ContextMenuCallbacks in registration order. The repository is read only
 * when the menu is prepared. The title and finish methods do nothing until onCreateActionMode has
 * stored a mode.
 */
package com.aldetia.soundrecorder2.utils;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.repository.FileRepository;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CabUtil implements ActionMode.Callback {
    private FileRepository fileRepository;
    /**
     * Listeners run in insertion order. A callback added twice is notified twice, and
     * removeContextMenuCallback drops only its first occurrence, as ArrayList.remove(Object) does.
     */
    private final ArrayList<ContextMenuCallbacks> callbacksList;
    /**
     * Stays null until onCreateActionMode sets it, which is why the title and finish methods check
     * it first.
     */
    private ActionMode mActionMode ;

    public CabUtil(FileRepository fileRepository) {
        Intrinsics.checkNotNullParameter(fileRepository, "fileRepository");
        this.fileRepository = fileRepository;
        this.callbacksList = new ArrayList<>();
    }

    public final void addContextMenuCallback(ContextMenuCallbacks callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacksList.add(callback);
    }

    public final void cabFinish() {
        if (this.mActionMode != null) {
            this.mActionMode.finish();
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case R.id.action_delete: {
                for (final ContextMenuCallbacks callback : this.callbacksList) {
                    callback.onClickContextDeleteButton();
                }
                break;
            }
            case R.id.action_select_all: {
                for (final ContextMenuCallbacks callback : this.callbacksList) {
                    // Select-all listeners receive the clicked item itself, the same entry whose
                    // title and icon setSelectedCabTitle rewrites.
                    callback.onClickContextSelectAllButton(item);
                }
                break;
            }
            case R.id.action_set_category: {
                for (final ContextMenuCallbacks callback : this.callbacksList) {
                    callback.onClickContextSetCategoryButton();
                }
                break;
            }
            case R.id.action_share: {
                for (final ContextMenuCallbacks callback : this.callbacksList) {
                    callback.onClickContextShareButton();
                }
                break;
            }
            default:
                break;
        }
        // Every click is reported as handled, including ids that match no case and reach no
        // listener.
        return true;

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        mode.getMenuInflater().inflate(R.menu.contextual_menu, menu);
        // Stored before the listeners run, so a listener can already call setCabTitle or cabFinish
        // from inside onCreateContextMenu.
        this.mActionMode = mode;

        for (final ContextMenuCallbacks callback : this.callbacksList) {
            callback.onCreateContextMenu(this.mActionMode,menu);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");

        for (final ContextMenuCallbacks callback : this.callbacksList) {
            callback.onDestroyContextMenu();
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The category item is only shown when there are categories to choose from
        MenuItem categoryButton = menu.getItem(2);
        // Position 2 assumes the category entry is the third item inflated from contextual_menu.
        // Reordering that menu would toggle a different item.
        categoryButton.setVisible(!this.fileRepository.getCategoriesList().isEmpty());
        return true;
    }

    public final void removeContextMenuCallback(ContextMenuCallbacks callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacksList.remove(callback);
    }

    public final void setCabTitle(String title) {
        if (this.mActionMode != null) {
            this.mActionMode.setTitle(title);
        }
    }

    public final void setContextMenuTitle(String title) {
        if (this.mActionMode != null) {
            this.mActionMode.setTitle(title);
        }
    }

    /**
     * Precondition: position 3 of the active menu is the select-all toggle. For 5 selected out of
     * 5, the title becomes "5 " plus the label, and the toggle switches to deselect with a checked
     * icon. For 3 out of 5, it reads select all with an empty-circle icon.
     */
    public final void setSelectedCabTitle(Context context,int selectedCount,int maxCount) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.mActionMode != null) {
            String label = context.getResources().getString(R.string.cab_files_selected);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            this.mActionMode.setTitle(selectedCount + " " + label);
            // Only exact equality counts as all selected, so a count above maxCount still shows
            // select all.
            if(selectedCount == maxCount) {
                this.mActionMode.getMenu().getItem(3).setTitle("Deselect all");
                this.mActionMode.getMenu().getItem(3).setIcon(R.drawable.ic_check_circle_24px);
            } else {
                this.mActionMode.getMenu().getItem(3).setTitle("Select all");
                this.mActionMode.getMenu().getItem(3).setIcon(R.drawable.baseline_radio_button_unchecked_24);
            }
        }

    }

}
