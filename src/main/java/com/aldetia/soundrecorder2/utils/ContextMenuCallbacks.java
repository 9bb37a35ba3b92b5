/*
 * Callbacks for a selection context menu: its creation with the ActionMode and Menu, its teardown,
 * and its share, set-category, delete and select-all buttons.
 */
package com.aldetia.soundrecorder2.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public interface ContextMenuCallbacks {
    void onCreateContextMenu(ActionMode mode, Menu menu);

    void onDestroyContextMenu();

    void onClickContextShareButton();

    void onClickContextSetCategoryButton();

    void onClickContextDeleteButton();
    void onClickContextSelectAllButton(MenuItem item);

}
