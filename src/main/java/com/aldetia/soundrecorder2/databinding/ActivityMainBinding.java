/*
 * View binding for the main activity layout, whose root is a DrawerLayout. inflate inflates the
 * layout unattached, optionally adds it to the parent, and hands the root to bind. bind looks up
 * each child by id inside a labelled block. The first required view it fails to find breaks out
 * with id still holding that view's resource id, and the method throws a NullPointerException
 * naming it. The separator is the only view allowed to be absent; its field is then null.
 * drawerLayout is the root view itself, so that field and getRoot return the same object.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.aldetia.soundrecorder2.R;

@SuppressWarnings("unchecked")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout appLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @Nullable
  public final View sep;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbarSignin;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout appLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @Nullable View sep, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbarSignin, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appLayout = appLayout;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.sep = sep;
    this.tabs = tabs;
    this.toolbarSignin = toolbarSignin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Same object as the drawerLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own root rather than parent.
    // Attaching is done by hand below, and calling this with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is assigned before each required lookup, so after a break it names the view that was
    // missing. For example, if app_bar_layout is found but app_layout is not, id is
    // R.id.app_layout when control reaches the throw.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_layout;
      CoordinatorLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is the drawer. A root that is not a DrawerLayout fails here
      // with ClassCastException, before nav_view is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The separator is optional in this layout
      View sep = ViewBindings.findChildViewById(rootView, R.id.sep);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_signin;
      MaterialToolbar toolbarSignin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSignin == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The required views are all non-null here; sep may be null.
      return new ActivityMainBinding((DrawerLayout) rootView, appBarLayout, appLayout, drawerLayout,
          navView, sep, tabs, toolbarSignin, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example
    // com.aldetia.soundrecorder2:id/tabs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
