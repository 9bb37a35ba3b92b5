/*
 * Base of DriveLoginFragment that injects its dependencies when it attaches and gives it a
 * component-aware context. Either onAttach overload wraps the host context once and injects once.
 * After that, getContext and the layout inflater hand out that wrapper, and the view model factory
 * is wrapped so Hilt can build injected view models. The component manager is created lazily on
 * first request.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


abstract class Hilt_DriveLoginFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second onAttach, or any re-entry during injection, does not
   * inject again.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  public Hilt_DriveLoginFragment() {
  }

  public Hilt_DriveLoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Re-attaching is allowed only to the same activity, because the first wrapper is kept and
    // would still point at the old one.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created only once; every later attach reuses the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager once, guarded by a lock
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field makes a manager built on one thread visible to
    // other threads, and the lock ensures only one is ever built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as the base fragment does, unless the flag read at attach
    // disables that behaviour.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DriveLoginFragment_GeneratedInjector) generatedComponent()).injectDriveLoginFragment(
          ((DriveLoginFragment) this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater receive the wrapper context, so they can reach the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
