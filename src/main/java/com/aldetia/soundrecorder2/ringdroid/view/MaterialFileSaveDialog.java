/*
 * Shows a save-file dialog as soon as it is constructed, asking for a file name and an encoding
 * choice, and reports the chosen name back through the caller's Message. The OK button gets its
 * own click listener after the dialog is shown, so pressing it with an empty name or a name that
 * already exists leaves the dialog open. Only a free name sends the Message and cancels the
 * dialog. The Cancel button goes through DialogClickListener, and the static cancelDialog helper
 * simply cancels whatever dialog it is given.
 */
package com.aldetia.soundrecorder2.ringdroid.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.aldetia.soundrecorder2.DialogClickListener;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.utils.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MaterialFileSaveDialog {
    Context mContext;
    String mOriginalFileName;
    TextInputEditText input;
    MaterialAlertDialogBuilder materialAlertDialogBuilder;
    Message response;
    Button positiveButton;
    MaterialButtonToggleGroup mEncodingButtonGroup;
    /**
     * Overwritten on every accepted OK press, so this initial value never ends up in a built name.
     */
    String ext = ".wav";
    /**
     * Holds the last name built from the input plus its extension, and is set even when that name
     * turns out to exist already.
     */
    String finalFileName = null;


    public MaterialFileSaveDialog(Context context, Resources resources, String originalFileName, Message response) {
        mContext = context;
        this.response = response;
        mOriginalFileName = originalFileName;
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_file_input, null);
        input = view.findViewById(R.id.file_name);
        mEncodingButtonGroup = view.findViewById(R.id.encoding_button_group);
        // The shared character filter from CommonUtils is combined with a 32-character cap, so the
        // typed part of a name never exceeds 32 characters before the extension is added.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = CommonUtils.getInputFilter();
        filters[1] = new InputFilter.LengthFilter(32);
        input.setFilters(filters);
        input.requestFocus();
        materialAlertDialogBuilder.setTitle(context.getString(R.string.alert_title_success));
        // The listener is null here because the real handler is attached after show(); a builder
        // listener would close the dialog on every click, even when the input is rejected.
        materialAlertDialogBuilder.setPositiveButton(context.getString(R.string.ok_button_title), null);
        materialAlertDialogBuilder.setNegativeButton(context.getString(R.string.cancel_button_title), new DialogClickListener(2));
        materialAlertDialogBuilder.setView(view);
        AlertDialog dialog = materialAlertDialogBuilder.show();
        // getButton returns the button only once the dialog has been shown, so this lookup must
        // follow show().
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(
                view1 -> {
                    // An empty name is ignored without any message, and the dialog stays open.
                    if (!input.getText().toString().equals("")) {
                        // 1 for ".wav", 2 for no extension
                        int type;
                        if (mEncodingButtonGroup.getCheckedButtonId() == R.id.m4a_button) {
                            ext = ".wav";
                            type = 1;
                        } else {
                            ext = "";
                            type = 2;
                        }

                        // For example, the input "take1" gives "take1.wav" when the m4a toggle is
                        // checked, and "take1" otherwise.
                        finalFileName = input.getText() + ext;
                        if (!CommonUtils.checkIfFileExistsFromFilename(context, finalFileName)) {
                            Toast.makeText(context, finalFileName, Toast.LENGTH_SHORT).show();
                            Log.e("filenamerinddroid", finalFileName);
                            Bundle bundle = new Bundle();
                            // The name and type are sent both in the bundle and in obj and arg1,
                            // so the receiver can read them from either place.
                            bundle.putString("FILE_NAME", finalFileName);
                            bundle.putInt("", type);
                            response.setData(bundle);
                            response.obj = finalFileName;
                            response.arg1 = type;
                            response.sendToTarget();
                            // Cancelling rather than dismissing also fires any cancel listener
                            // attached to the dialog.
                            dialog.cancel();
                        } else {
                            // When the name is taken, the error is shown on the field and the
                            // dialog stays open for another try.
                            input.setError(finalFileName + " " + context.getResources().getString(R.string.messageFSE1));
                        }

                    }

                }
        );
    }

    private static void lambdaCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        lambdaCancel(dialog, which);
    }
}
