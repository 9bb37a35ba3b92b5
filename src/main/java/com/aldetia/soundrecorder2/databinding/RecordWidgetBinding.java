/*
 * Wraps a RelativeLayout-rooted layout that has one required LinearLayout child, controls_layout.
 * bind finds that child or throws with its resource name. The inflate overloads build
 * record_widget without attaching it, add it to a parent if asked, then bind it.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class RecordWidgetBinding {
   @NonNull
   public final LinearLayout controlsLayout;
   @NonNull
   private final RelativeLayout rootView;

   private RecordWidgetBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout controlsLayout) {
      this.rootView = rootView;
      this.controlsLayout = controlsLayout;
   }

   @NonNull
   public static RecordWidgetBinding bind(@NonNull View view) {
      // There is a single required child, so the id reported on failure is fixed; the else branch
      // below throws when the child is absent.
      LinearLayout controlsLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.controls_layout);
      if (controlsLayout != null) {
         // The root is cast to RelativeLayout only after the child is found; any other root type
         // raises a ClassCastException.
         return new RecordWidgetBinding((RelativeLayout)view, controlsLayout);
      } else {
         String missingIdName = view.getResources().getResourceName(R.id.controls_layout);
         throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
      }
   }

   @NonNull
   public static RecordWidgetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static RecordWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only lends layout params; the optional add happens next.
      View root = inflater.inflate(R.layout.record_widget, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public View getRoot() {
      // Returns the same RelativeLayout as getRootLayout, typed as View.
      return (View)this.getRootLayout();
   }

   @NonNull
   public RelativeLayout getRootLayout() {
      return this.rootView;
   }
}
