/*
 * Collects the circle, dots and icon children of a view into one holder, throwing if any of them
 * is missing. inflate adds the like-view layout's content straight into a required parent and then
 * binds that parent. The parent itself becomes the root, not a separate view inflated from the
 * layout.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.views.favbutton.CircleView;
import com.aldetia.soundrecorder2.views.favbutton.DotsView;
import com.aldetia.soundrecorder2.R;

public final class LikeviewBinding {
   @NonNull
   public final CircleView circle;
   @NonNull
   public final DotsView dots;
   @NonNull
   public final ImageView icon;
   @NonNull
   private final View rootView;

   private LikeviewBinding(@NonNull View rootView, @NonNull CircleView circle, @NonNull DotsView dots, @NonNull ImageView icon) {
      this.rootView = rootView;
      this.circle = circle;
      this.dots = dots;
      this.icon = icon;
   }

   @NonNull
   public static LikeviewBinding bind(@NonNull View view) {
      // missingId is moved forward before each lookup, so the exception names the first child not
      // found. For example, if circle and dots are found but icon is absent, the message carries
      // icon's resource name.
      int missingId = R.id.circle;
      CircleView circle = (CircleView)ViewBindings.findChildViewById(view, R.id.circle);
      if (circle != null) {
         missingId = R.id.dots;
         DotsView dots = (DotsView)ViewBindings.findChildViewById(view, R.id.dots);
         if (dots != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
               return new LikeviewBinding(view, circle, dots, icon);
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name for the message.
      String missingIdName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
   }

   @NonNull
   public static LikeviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      if (parent != null) {
         // Calling inflate with a parent and no attach flag attaches the inflated content to that
         // parent. The parent then becomes the tree that bind searches and the stored root.
         inflater.inflate(R.layout.likeview, parent);
         return bind(parent);
      } else {
         // A null parent is rejected with a NullPointerException whose message is the argument
         // name.
         throw new NullPointerException("parent");
      }
   }

   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
