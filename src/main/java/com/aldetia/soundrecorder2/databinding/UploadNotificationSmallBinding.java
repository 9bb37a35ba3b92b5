/*
 * Inflates the upload_notification_small layout and binds the same three children as the big
 * variant: a file-name TextView, a ProgressBar and a progress TextView under a LinearLayout root.
 * bind requires all three and builds the instance only when every lookup succeeds.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class UploadNotificationSmallBinding {
    public final TextView fileNameTxtView;
    private final LinearLayout rootView;
    public final ProgressBar uploadProgress;
    public final TextView uploadProgressTxtview;

    public static UploadNotificationSmallBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The view is added to viewGroup only when z is true, so z true with a null parent throws.
     * With z false the parent only supplies layout parameters.
     */
    public static UploadNotificationSmallBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.upload_notification_small, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private UploadNotificationSmallBinding(LinearLayout linearLayout, TextView textView, ProgressBar progressBar, TextView textView2) {
        this.rootView = linearLayout;
        this.fileNameTxtView = textView;
        this.uploadProgress = progressBar;
        this.uploadProgressTxtview = textView2;
    }

    /**
     * The lookups run in order: file name, then progress bar, then progress text. i tracks the
     * current id so the error names exactly the view that was not found, for instance
     * upload_progress_txtview when only the last one is missing.
     */
    public static UploadNotificationSmallBinding bind(View view) {
        int i = R.id.file_name_txt_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.file_name_txt_view);
        if (textView != null) {
            i = R.id.upload_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.upload_progress);
            if (progressBar != null) {
                i = R.id.upload_progress_txtview;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.upload_progress_txtview);
                if (textView2 != null) {
                    // A root that is not a LinearLayout throws ClassCastException at this cast.
                    return new UploadNotificationSmallBinding((LinearLayout) view, textView, progressBar, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
