/*
 * Holds the two text views of the small notification layout. bind looks up file_name_txt_view and
 * then notif_title_small, throwing with the first missing id's name, and wraps the root
 * LinearLayout. The inflate overloads build notification_small without attaching it, add it to a
 * parent if asked, and bind it, so a layout missing either child fails at inflate time.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class NotificationSmallBinding {
   @NonNull
   public final TextView fileNameTxtView;
   @NonNull
   public final TextView notifTitleSmall;
   @NonNull
   private final LinearLayout rootView;

   private NotificationSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView fileNameTxtView, @NonNull TextView notifTitleSmall) {
      this.rootView = rootView;
      this.fileNameTxtView = fileNameTxtView;
      this.notifTitleSmall = notifTitleSmall;
   }

   @NonNull
   public static NotificationSmallBinding bind(@NonNull View view) {
      // missingId starts at file_name_txt_view and moves to notif_title_small once the first
      // lookup succeeds. If only the title is absent, the message names notif_title_small.
      int missingId = R.id.file_name_txt_view;
      TextView fileNameTxtView = (TextView)ViewBindings.findChildViewById(view, R.id.file_name_txt_view);
      if (fileNameTxtView != null) {
         missingId = R.id.notif_title_small;
         TextView notifTitleSmall = (TextView)ViewBindings.findChildViewById(view, R.id.notif_title_small);
         if (notifTitleSmall != null) {
            // The root is cast to LinearLayout only after both children are found, so any other
            // root type fails here with a ClassCastException.
            return new NotificationSmallBinding((LinearLayout)view, fileNameTxtView, notifTitleSmall);
         }
      }

      String missingIdName = view.getResources().getResourceName(missingId);
      // getResourceName gives the full resource name of the missing id for the exception text.
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
   }

   @NonNull
   public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only lends layout params; the optional add comes after.
      View root = inflater.inflate(R.layout.notification_small, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public View getRoot() {
      // Returns the same LinearLayout as getRootLayout, typed as View.
      return (View)this.getRootLayout();
   }

   @NonNull
   public LinearLayout getRootLayout() {
      return this.rootView;
   }
}
