/*
 * Base fragment that gives the fragment its own dependency-injection component and injects the
 * fragment when it attaches to a host. On the first attach it wraps the host context around the
 * component, and that wrapper then backs getContext, the layout inflater and the default view
 * model factory, so anything built through them can reach the component. The component manager is
 * created lazily and is guarded for use across threads, while injection runs at most once per
 * instance.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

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


abstract class Hilt_DriveDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * The FragmentComponentManager instance.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock instance.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Boolean flag to determine whether or not we have injected the Fragment.
   */
  private boolean injected = false;

  public Hilt_DriveDetailsFragment() {
    super();
  }

  public Hilt_DriveDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * This Context is lazily initialized the first time it is requested.
   */
  private ContextWrapper componentContext;

  /**
   * When set, {@link #getContext()} keeps returning the component context even after the
   * fragment has lost its host context.
   */
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first attach passes because no wrapper exists yet. A later attach to a different
    // activity fails, because the wrapper still points at the first activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeComponentContext();

    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // This runs only once, so later attaches reuse the wrapper around the first host context,
      // and the fix flag is read from that same context.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
    // manager is set, and the second check inside the lock stops two threads from both creating
    // one.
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
  public Context getContext() {
    // When there is no host context, this returns null as a plain fragment would, unless the flag
    // read at first attach disables the fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created from the injection component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag turns repeat calls into no-ops, so when both onAttach overloads run in one attach,
    // the fragment is still injected only once.
    if (!injected) {
      injected = true;
      ((DriveDetailsFragment_GeneratedInjector) generatedComponent()).injectDriveDetailsFragment((DriveDetailsFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cachedLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-wrapped context lets views inflated through it reach
    // the component.
    return cachedLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedLayoutInflater, this));
  }
}
