package com.aldetia.soundrecorder2.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.j_2;
import androidx.fragment.app.a0;

import com.aldetia.soundrecorder2.databinding.ChooseStorageDialogBinding;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import d.a;
import d.c_2;

import r6.i_2;

import x3.b_2;

/**
 * Dialog that has the user pick a folder with the document tree picker and, on confirm, saves its
 * path and URI to preferences. A message set before creation is shown above the picker.
 */
public final class StorageErrorDialogBox extends Hilt_StorageErrorDialogBox {
    private b_2 addCategoryDialog;
    private ChooseStorageDialogBinding chooseStorageDialogBinding;
    private String message;
    private String path;
    public PreferenceUtil2 preferenceUtil;
    private c_2 safActivityLauncher;
    private String uri;

    // Entry points used by the result and click listener classes.
    public static void handleFolderSelected$lambda$0(StorageErrorDialogBox storageErrorDialogBox, a result) {
        onCreateDialog$lambda$0(storageErrorDialogBox, result);
    }

    public static void handleChooseStorageClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        onCreateDialog$lambda$1(storageErrorDialogBox, view);
    }

    public static void handlePositiveClick(StorageErrorDialogBox storageErrorDialogBox, View view) {
        onCreateDialog$lambda$2(storageErrorDialogBox, view);
    }

    private static final void onCreateDialog$lambda$0(StorageErrorDialogBox storageErrorDialogBox, a result) {
        // -1 is Activity.RESULT_OK. A cancelled pick leaves path, uri and the shown text
        // unchanged.
        if (result.q == -1) {
            Intent intent = result.x;
            i_2.b(intent);
            Uri data = intent.getData();
            i_2.b(data);
            ChooseStorageDialogBinding chooseStorageDialogBinding = storageErrorDialogBox.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding == null) {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding.folderPathTxt.setText(data.getPath());
            storageErrorDialogBox.path = data.getPath();
            storageErrorDialogBox.uri = data.toString();
            // Flag value 3 is read plus write. Persisting the grant keeps access to the tree after
            // the app restarts.
            storageErrorDialogBox.requireContext().getContentResolver().takePersistableUriPermission(data, 3);
            ChooseStorageDialogBinding chooseStorageDialogBinding2 = storageErrorDialogBox.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding2 != null) {
                // Once a folder is chosen, the explanatory message is hidden.
                chooseStorageDialogBinding2.messageTxtView.setVisibility(8);
            } else {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
        }
    }

    private static final void onCreateDialog$lambda$1(StorageErrorDialogBox storageErrorDialogBox, View view) {
        storageErrorDialogBox.startOpenDocumentTreeActivity();
    }

    private static final void onCreateDialog$lambda$2(StorageErrorDialogBox storageErrorDialogBox, View view) {
        // Both fields are set only by a completed pick. The saved path shown on open does not
        // count, so confirming without a new pick shows the toast and keeps the dialog open.
        if (storageErrorDialogBox.path != null && storageErrorDialogBox.uri != null) {
            // Path and URI come from the same pick and are stored together. Only then is the
            // dialog dismissed.
            storageErrorDialogBox.getPreferenceUtil().setStorageDirPath(storageErrorDialogBox.path);
            storageErrorDialogBox.getPreferenceUtil().setStorageDirUri(storageErrorDialogBox.uri);
            storageErrorDialogBox.dismiss();
        } else {
            Toast.makeText(storageErrorDialogBox.getContext(), "Select storage folder", 0).show();
        }
    }

    private final void setupMessage(String str) {
        this.message = str;
    }

    private final void startOpenDocumentTreeActivity() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        intent.setFlags(1);
        intent.setFlags(2);
        c_2 launcher = this.safActivityLauncher;
        if (launcher != null) {
            launcher.a(intent);
        } else {
            i_2.h("safActivityLauncher");
            throw null;
        }
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Throws if read before injection, which runs in onAttach.
     */
    public final PreferenceUtil2 getPreferenceUtil() {
        PreferenceUtil2 preferenceUtil2 = this.preferenceUtil;
        if (preferenceUtil2 != null) {
            return preferenceUtil2;
        }
        i_2.h("preferenceUtil");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.chooseStorageDialogBinding = ChooseStorageDialogBinding.inflate(getLayoutInflater());
        int i = 0;
        // message is read only here. Calling setMessage after the dialog is created does not
        // change the shown text.
        if (this.message != null) {
            ChooseStorageDialogBinding chooseStorageDialogBinding = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding == null) {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding.messageTxtView.setText(this.message);
            ChooseStorageDialogBinding chooseStorageDialogBinding2 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding2 == null) {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding2.messageTxtView.setVisibility(0);
        } else {
            ChooseStorageDialogBinding chooseStorageDialogBinding3 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding3 == null) {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding3.messageTxtView.setVisibility(8);
        }
        // Only displays the saved folder. path and uri stay null until a new pick, so the confirm
        // button still requires one.
        if (getPreferenceUtil().getStoageDirPath() != null) {
            ChooseStorageDialogBinding chooseStorageDialogBinding4 = this.chooseStorageDialogBinding;
            if (chooseStorageDialogBinding4 == null) {
                i_2.h("chooseStorageDialogBinding");
                throw null;
            }
            chooseStorageDialogBinding4.folderPathTxt.setText(getPreferenceUtil().getStoageDirPath());
        }
        this.addCategoryDialog = new b_2(requireContext());
        // The launcher is assigned before the folder row's click listener is attached below, so a
        // click always finds it set.
        this.safActivityLauncher = registerForActivityResult(new a0(2), new A4.c_2(7, this));
        b_2 dialogBuilder = new b_2(requireActivity());
        ChooseStorageDialogBinding chooseStorageDialogBinding5 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding5 == null) {
            i_2.h("chooseStorageDialogBinding");
            throw null;
        }
        chooseStorageDialogBinding5.chooseStorageLayout.setOnClickListener(new F5.a(this, i));
        ChooseStorageDialogBinding chooseStorageDialogBinding6 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding6 == null) {
            i_2.h("chooseStorageDialogBinding");
            throw null;
        }
        chooseStorageDialogBinding6.positiveButton.setOnClickListener(new F5.a(this, 1));
        // Title and custom view go into the builder's parameters before the dialog is created from
        // them.
        j_2 dialogParams = (j_2) dialogBuilder.y;
        dialogParams.d = "Setup folder";
        ChooseStorageDialogBinding chooseStorageDialogBinding7 = this.chooseStorageDialogBinding;
        if (chooseStorageDialogBinding7 != null) {
            dialogParams.p = chooseStorageDialogBinding7.getRootView();
            return dialogBuilder.a();
        }
        i_2.h("chooseStorageDialogBinding");
        throw null;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setPreferenceUtil(PreferenceUtil2 preferenceUtil2) {
        i_2.e(preferenceUtil2, "<set-?>");
        this.preferenceUtil = preferenceUtil2;
    }
}
