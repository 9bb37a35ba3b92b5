/*
 * Wraps a Material alert dialog around a linear progress bar. The constructor only builds the
 * dialog, and show() creates and displays it. The dismiss and setOnCancelListener methods use the
 * dialog field, which stays null until show() runs, so show() must be called first. Progress
 * updates are posted to the UI thread through CommonUtils.
 */
package com.aldetia.soundrecorder2.ringdroid.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.utils.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MaterialProgressDialog {
    Context mContext;
    AlertDialog dialog;
    String mOriginalFileName;
    Message response;
    MaterialAlertDialogBuilder materialAlertDialogBuilder;
    Button positiveButton;
    LinearProgressIndicator mLinearProgressIndicator;


    public MaterialProgressDialog(Context context, int titleId) {
        mContext = context;
        materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mLinearProgressIndicator = view.findViewById(R.id.linear_progress_ind);
        materialAlertDialogBuilder.setTitle(mContext.getString(titleId));
        materialAlertDialogBuilder.setView(view);
    }
    public void dismiss(){
        dialog.dismiss();
    }
    /**
     * Reports the bar's maximum so callers can scale their progress values to it.
     */
    public int getMax(){
        return mLinearProgressIndicator.getMax();
    }
    public void setIndeterminate(boolean value){
        mLinearProgressIndicator.setIndeterminate(value);
    }
    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener){
        dialog.setOnCancelListener(cancelListener);
    }
    /**
     * The bar is updated only inside the posted Runnable, so this method can be called from a
     * worker thread; progress is final so that the Runnable can capture it.
     */
    public void setProgress(final int progress){
        CommonUtils.runOnUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mLinearProgressIndicator.setProgress(progress);
                    }
                }, 10
        );
    }
    public void show(){
        // Each call builds and shows a new dialog from the same builder and replaces the stored
        // reference.
        dialog = materialAlertDialogBuilder.show();
    }

}
