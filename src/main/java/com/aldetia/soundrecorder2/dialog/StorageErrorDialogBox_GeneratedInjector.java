/*
 * The dialog's component is cast to this type in Hilt_StorageErrorDialogBox.inject to fill the
 * dialog's fields.
 */
package com.aldetia.soundrecorder2.dialog;

public interface StorageErrorDialogBox_GeneratedInjector {
    void injectStorageErrorDialogBox(StorageErrorDialogBox storageErrorDialogBox);
}
