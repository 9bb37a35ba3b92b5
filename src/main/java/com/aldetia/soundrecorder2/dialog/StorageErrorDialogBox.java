/*
 * Shows a dialog that lets the user pick a storage folder through the system document-tree picker
 * and saves it to preferences. onCreateDialog inflates the layout, shows the optional message set
 * earlier through setMessage, fills in the saved folder path, registers the picker launcher and
 * wires the two click targets. A pick arrives in onFolderSelected, which records path and uri,
 * shows the path and takes a persistable grant. The positive button then writes both values to
 * PreferenceUtil2 and dismisses the dialog. preferenceUtil is filled on attach by
 * Hilt_StorageErrorDialogBox, before onCreateDialog reads it.
 */
package com.aldetia.soundrecorder2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aldetia.soundrecorder2.databinding.ChooseStorageDialogBinding;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class StorageErrorDialogBox extends Hilt_StorageErrorDialogBox {
    private MaterialAlertDialogBuilder storageDialogBuilder;
    private ChooseStorageDialogBinding chooseStorageDialogBinding;
    /**
     * The message is read only in onCreateDialog, so it must be set before the dialog is created
     * to be shown.
     */
    private String message;
    /**
     * path and uri are set together, and only by a successful pick, so both stay null until the
     * user picks a folder in this dialog.
     */
    private String path;
    public PreferenceUtil2 preferenceUtil;
    private ActivityResultLauncher<Intent> safActivityLauncher;
    private String uri;

    // Entry points used by the result and click listener classes.
    public static void handleFolderSelected(StorageErrorDialogBox storageErrorDialogBox, ActivityResult result) {
        onFolderSelected(storageErrorDialogBox, result);
    }

    public static void handleChooseStorageClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        onChooseStorageClick(storageErrorDialogBox, view);
    }

    public static void handlePositiveClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        onPositiveClick(storageErrorDialogBox, view);
    }

    private static final void onFolderSelected(StorageErrorDialogBox storageErrorDialogBox, ActivityResult result) {
        // A cancelled pick leaves path, uri and the shown text unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // checkNotNull throws if an OK result carries no Intent or no Uri.
            Intent intent = result.getData();
            Intrinsics.checkNotNull(intent);
            Uri data = intent.getData();
            Intrinsics.checkNotNull(data);
            ChooseStorageDialogBinding chooseStorageDialogBinding = storageErrorDialogBox.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
            // getPath returns only the path part of the Uri; the full string form is kept in uri.
            chooseStorageDialogBinding.folderPathTxt.setText(data.getPath());
            storageErrorDialogBox.path = data.getPath();
            storageErrorDialogBox.uri = data.toString();
            // Persisting the grant keeps access to the tree after
            // the app restarts.
            storageErrorDialogBox.requireContext().getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ChooseStorageDialogBinding chooseStorageDialogBinding2 = storageErrorDialogBox.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding2 != null) {
                // Once a folder is chosen, the message is hidden.
                chooseStorageDialogBinding2.messageTxtView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
        }
    }

    private static final void onChooseStorageClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        storageErrorDialogBox.startOpenDocumentTreeActivity();
    }

    private static final void onPositiveClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        // A folder already saved in preferences, even though the dialog shows it, does not count
        // here. The button saves only after a new pick; otherwise it shows a toast and leaves the
        // dialog open.
        if (storageErrorDialogBox.path != null && storageErrorDialogBox.uri != null) {
            storageErrorDialogBox.getPreferenceUtil().setStorageDirPath(storageErrorDialogBox.path);
            storageErrorDialogBox.getPreferenceUtil().setStorageDirUri(storageErrorDialogBox.uri);
            storageErrorDialogBox.dismiss();
        } else {
            Toast.makeText(storageErrorDialogBox.getContext(), "Select storage folder", Toast.LENGTH_SHORT).show();
        }
    }

    private final void setupMessage(String str) {
        this.message = str;
    }

    private final void startOpenDocumentTreeActivity() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // setFlags replaces any existing flags and addFlags ORs in the write flag, so the picker
        // is asked for both read and write access.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityResultLauncher<Intent> launcher = this.safActivityLauncher;
        // The launcher is set in onCreateDialog; calling this before then throws.
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("safActivityLauncher");
            throw null;
        }
    }

    public final String getMessage() {
        return this.message;
    }

    public final PreferenceUtil2 getPreferenceUtil() {
        // Throws UninitializedPropertyAccessException if injection has not run yet.
        PreferenceUtil2 preferenceUtil2 = this.preferenceUtil;
        if (preferenceUtil2 != null) {
            return preferenceUtil2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceUtil");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.chooseStorageDialogBinding = ChooseStorageDialogBinding.inflate(getLayoutInflater());
        // With no message, the TextView is hidden rather than left empty.
        if (this.message != null) {
            ChooseStorageDialogBinding chooseStorageDialogBinding = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding.messageTxtView.setText(this.message);
            ChooseStorageDialogBinding chooseStorageDialogBinding2 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding2.messageTxtView.setVisibility(View.VISIBLE);
        } else {
            ChooseStorageDialogBinding chooseStorageDialogBinding3 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding3.messageTxtView.setVisibility(View.GONE);
        }
        // The saved path is read from preferences twice, once to test it and once to show it. When
        // nothing is saved, the text keeps its layout default.
        if (getPreferenceUtil().getStoageDirPath() != null) {
            ChooseStorageDialogBinding chooseStorageDialogBinding4 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding4.folderPathTxt.setText(getPreferenceUtil().getStoageDirPath());
        }
        this.storageDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        // The result callback goes through handleFolderSelected with this instance, so the pick
        // updates this dialog's binding and fields.
        this.safActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleFolderSelected(this, result));
        // The dialog is built on the activity context. Its content is the inflated binding root,
        // with only a title added.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        ChooseStorageDialogBinding chooseStorageDialogBinding5 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
            throw null;
        }
        chooseStorageDialogBinding5.chooseStorageLayout.setOnClickListener(view -> handleChooseStorageClick(this, view));
        ChooseStorageDialogBinding chooseStorageDialogBinding6 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
            throw null;
        }
        chooseStorageDialogBinding6.positiveButton.setOnClickListener(view -> handlePositiveClick(this, view));
        dialogBuilder.setTitle("Setup folder");
        ChooseStorageDialogBinding chooseStorageDialogBinding7 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding7 != null) {
            dialogBuilder.setView(chooseStorageDialogBinding7.getRoot());
            return dialogBuilder.create();
        }
        Intrinsics.throwUninitializedPropertyAccessException("chooseStorageDialogBinding");
        throw null;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setPreferenceUtil(PreferenceUtil2 preferenceUtil2) {
        // A null argument throws before the field is changed.
        Intrinsics.checkNotNullParameter(preferenceUtil2, "<set-?>");
        this.preferenceUtil = preferenceUtil2;
    }
}
