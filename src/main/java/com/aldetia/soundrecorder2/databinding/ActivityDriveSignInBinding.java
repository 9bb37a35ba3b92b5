/*
 * Abstract data-binding class for the drive sign-in layout that exposes its four views as public
 * final fields and declares no binding variables. The concrete ActivityDriveSignInBindingImpl
 * fills these fields through the constructor. The short inflate overloads and the one-argument
 * bind pass DataBindingUtil's default component to the deprecated overloads. Those overloads hand
 * R.layout.activity_drive_sign_in to inflateInternal or to the base bind.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.aldetia.soundrecorder2.R;

public abstract class ActivityDriveSignInBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View sep;

  @NonNull
  public final LinearProgressIndicator signinProgressIndicator;

  @NonNull
  public final Toolbar toolbarDriveActivity;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and
   * ActivityDriveSignInBindingImpl passes 0. The four views arrive already looked up and cast by
   * the subclass.
   */
  public ActivityDriveSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, View sep,
      LinearProgressIndicator signinProgressIndicator, Toolbar toolbarDriveActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.sep = sep;
    this.signinProgressIndicator = signinProgressIndicator;
    this.toolbarDriveActivity = toolbarDriveActivity;
  }

  @NonNull
  public static ActivityDriveSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below, which inflates with no parent and attachToRoot false, so
    // the returned binding's root is not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDriveSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDriveSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityDriveSignInBinding>inflateInternal(inflater, R.layout.activity_drive_sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDriveSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDriveSignInBinding>inflateInternal(inflater, R.layout.activity_drive_sign_in, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_drive_sign_in layout, because the base bind
   * is given that layout id.
   */
  public static ActivityDriveSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriveSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base bind produces a binding for this layout.
    return (ActivityDriveSignInBinding)bind(component, view, R.layout.activity_drive_sign_in);
  }
}
