/*
 * Holds the views of the navigation header layout. bind looks up five required children by id in a
 * fixed order, then wraps the root LinearLayout, which also serves as viewContainer. The inflate
 * overloads build nav_header_main without attaching it, add it to a parent if asked, and pass it
 * to bind. As a result, a missing child shows up as an exception at inflate time.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class NavHeaderMainBinding {
   @NonNull
   public final ImageView arrow;
   @NonNull
   public final RelativeLayout headerLayout;
   @NonNull
   public final AppCompatTextView loginDescription;
   @NonNull
   public final LinearLayout signinLayout;
   @NonNull
   public final AppCompatTextView userName;
   /**
    * Same object as the root: bind passes the root view for both this field and rootView.
    */
   @NonNull
   public final LinearLayout viewContainer;
   @NonNull
   private final LinearLayout rootView;

   private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull RelativeLayout headerLayout, @NonNull AppCompatTextView loginDescription, @NonNull LinearLayout signinLayout, @NonNull AppCompatTextView userName, @NonNull LinearLayout viewContainer) {
      this.rootView = rootView;
      this.arrow = arrow;
      this.headerLayout = headerLayout;
      this.loginDescription = loginDescription;
      this.signinLayout = signinLayout;
      this.userName = userName;
      this.viewContainer = viewContainer;
   }

   @NonNull
   public static NavHeaderMainBinding bind(@NonNull View view) {
      // Lookups run in the order arrow, header_layout, login_description, signin_layout,
      // user_name, and missingId is updated just before each one. For example, if arrow and
      // header_layout are found but login_description is not, the nested ifs fall through with
      // missingId still set to login_description, and the message names that id.
      int missingId = R.id.arrow;
      ImageView arrow = (ImageView)ViewBindings.findChildViewById(view, R.id.arrow);
      if (arrow != null) {
         missingId = R.id.header_layout;
         RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.header_layout);
         if (headerLayout != null) {
            missingId = R.id.login_description;
            AppCompatTextView loginDescription = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.login_description);
            if (loginDescription != null) {
               missingId = R.id.signin_layout;
               LinearLayout signinLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.signin_layout);
               if (signinLayout != null) {
                  missingId = R.id.user_name;
                  AppCompatTextView userName = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.user_name);
                  if (userName != null) {
                     // The root is cast only after every child has been found, so a root that is
                     // not a LinearLayout fails here with a ClassCastException.
                     LinearLayout viewContainer = (LinearLayout)view;
                     return new NavHeaderMainBinding(viewContainer, arrow, headerLayout, loginDescription, signinLayout, userName, viewContainer);
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name for the exception text.
      String missingIdName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
   }

   @NonNull
   public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only supplies layout params and nothing is attached yet.
      View root = inflater.inflate(R.layout.nav_header_main, parent, false);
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
