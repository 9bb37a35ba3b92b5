/*
 * View binding for the missing-files activity layout, rooted in a ConstraintLayout. inflate
 * inflates the layout unattached, optionally adds it to the parent, and passes the root to bind.
 * bind looks up four children in a fixed order (app bar, separator, toolbar, view pager). The
 * first one absent leaves its resource id in id, and bind throws a NullPointerException with that
 * resource name. Unlike the main activity binding, the separator is required here, so every field
 * is non-null once bind returns.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.aldetia.soundrecorder2.R;

@SuppressWarnings("unchecked")
public final class ActivityMissingFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View sep;

  @NonNull
  public final Toolbar toolbarSignin;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMissingFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View sep, @NonNull Toolbar toolbarSignin,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.sep = sep;
    this.toolbarSignin = toolbarSignin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissingFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissingFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; addView then attaches it when
    // asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_missing_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissingFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the first missing view. With the
    // separator absent, for example, the thrown message names the sep resource.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.toolbar_signin;
      Toolbar toolbarSignin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSignin == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityMissingFilesBinding((ConstraintLayout) rootView, appBarLayout, sep,
          toolbarSignin, viewPager);
    }
    // getResourceName gives the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
