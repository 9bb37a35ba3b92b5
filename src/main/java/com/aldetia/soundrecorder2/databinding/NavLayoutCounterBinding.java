/*
 * Wraps a LinearLayout-rooted layout that has one required TextView child. bind finds counterView
 * or throws with that id's resource name. The inflate overloads build nav_layout_counter, add it
 * to a parent if asked, then bind it.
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

public final class NavLayoutCounterBinding {
   @NonNull
   public final TextView counterView;
   @NonNull
   private final LinearLayout rootView;

   private NavLayoutCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView counterView) {
      this.rootView = rootView;
      this.counterView = counterView;
   }

   @NonNull
   public static NavLayoutCounterBinding bind(@NonNull View view) {
      // Only one child is required, so the id to report is fixed and needs no tracking; a missing
      // counterView throws from the else branch.
      TextView counterView = (TextView)ViewBindings.findChildViewById(view, R.id.counterView);
      if (counterView != null) {
         // The root is cast to LinearLayout only after the child is found; any other root type
         // raises a ClassCastException.
         return new NavLayoutCounterBinding((LinearLayout)view, counterView);
      } else {
         String missingIdName = view.getResources().getResourceName(R.id.counterView);
         throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
      }
   }

   @NonNull
   public static NavLayoutCounterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static NavLayoutCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only supplies layout params; attaching, if any, happens
      // just below.
      View root = inflater.inflate(R.layout.nav_layout_counter, parent, false);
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
