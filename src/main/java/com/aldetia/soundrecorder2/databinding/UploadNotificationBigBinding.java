/*
 * Inflates the upload_notification_big layout and keeps typed references to a file-name TextView,
 * a ProgressBar and a progress TextView under a LinearLayout root. Each inflate call passes
 * through bind, which checks the three children in a fixed order and fails on the first one that
 * is missing.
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

public final class UploadNotificationBigBinding {
    public final TextView fileNameTxtView;
    private final LinearLayout rootView;
    public final ProgressBar uploadProgress;
    public final TextView uploadProgressTxtview;

    public static UploadNotificationBigBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * A true z needs a non-null viewGroup. The inflater never attaches the view itself; only the
     * explicit addView does.
     */
    public static UploadNotificationBigBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.upload_notification_big, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private UploadNotificationBigBinding(LinearLayout linearLayout, TextView textView, ProgressBar progressBar, TextView textView2) {
        this.rootView = linearLayout;
        this.fileNameTxtView = textView;
        this.uploadProgress = progressBar;
        this.uploadProgressTxtview = textView2;
    }

    /**
     * i is moved to each id before its lookup. If the ProgressBar is absent, the
     * NullPointerException carries upload_progress's resource name, and the later TextView is
     * never searched.
     */
    public static UploadNotificationBigBinding bind(View view) {
        int i = R.id.file_name_txt_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.file_name_txt_view);
        if (textView != null) {
            i = R.id.upload_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.upload_progress);
            if (progressBar != null) {
                i = R.id.upload_progress_txtview;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.upload_progress_txtview);
                if (textView2 != null) {
                    // The root is cast, so a layout whose top view is not a LinearLayout fails
                    // here with a ClassCastException.
                    return new UploadNotificationBigBinding((LinearLayout) view, textView, progressBar, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
