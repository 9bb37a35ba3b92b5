/*
 * Holds the two text views of the large notification layout. bind looks up notif_timer and then
 * notif_title, throwing with the first missing id's name, and wraps the root LinearLayout. The
 * inflate overloads build notification_big without attaching it, add it to a parent if asked, and
 * bind the result.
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

public final class NotificationBigBinding {
   @NonNull
   public final TextView notifTimer;
   @NonNull
   public final TextView notifTitle;
   @NonNull
   private final LinearLayout rootView;

   private NotificationBigBinding(@NonNull LinearLayout rootView, @NonNull TextView notifTimer, @NonNull TextView notifTitle) {
      this.rootView = rootView;
      this.notifTimer = notifTimer;
      this.notifTitle = notifTitle;
   }

   @NonNull
   public static NotificationBigBinding bind(@NonNull View view) {
      // missingId starts at notif_timer and moves to notif_title once the timer is found. If the
      // timer exists but the title does not, the message names notif_title.
      int missingId = R.id.notif_timer;
      TextView notifTimer = (TextView)ViewBindings.findChildViewById(view, R.id.notif_timer);
      if (notifTimer != null) {
         missingId = R.id.notif_title;
         TextView notifTitle = (TextView)ViewBindings.findChildViewById(view, R.id.notif_title);
         if (notifTitle != null) {
            // The root is cast only once both children are found; a root that is not a
            // LinearLayout raises a ClassCastException here.
            return new NotificationBigBinding((LinearLayout)view, notifTimer, notifTitle);
         }
      }

      String missingIdName = view.getResources().getResourceName(missingId);
      // The message carries the full resource name that getResourceName returns for the missing
      // id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
   }

   @NonNull
   public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only lends layout params; adding it is done separately
      // below.
      View root = inflater.inflate(R.layout.notification_big, parent, false);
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
