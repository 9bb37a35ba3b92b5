/*
 * PlayerFragment's injection base on a plain Fragment, following the same steps as the
 * FileDetailsFragment base. super.onAttach must come first so super.getContext() holds the host.
 * initializeComponentContext then wraps it a single time, and inject() reaches
 * PlayerFragment_GeneratedInjector through a FragmentComponentManager that is created lazily.
 * Callers of getContext, getDefaultViewModelProviderFactory and onGetLayoutInflater receive
 * wrapped versions instead of the raw host objects.
 */
package com.aldetia.soundrecorder2.fragments.player;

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

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;




/**
 * Fragment subclass that wires in dependency injection. It wraps the host context on attach
 * and injects PlayerFragment's fields only once.
 */
abstract class Hilt_PlayerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Stays set after detach, so getContext can still hand it out when the fix is disabled.
   */
  private ContextWrapper componentContext;

  /**
   * Created on first request by getComponentManager; volatile makes the double-checked read
   * outside the lock valid.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so the second inject() of one attach, coming from the Activity overload,
   * does nothing.
   */
  private boolean injected = false;

  // When set, getContext() keeps returning the component context even while detached.
  private boolean disableGetContextFix;

  public Hilt_PlayerFragment() {
  }

  public Hilt_PlayerFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  /**
   * Refuses to attach to a different activity than the one the component context was built for.
   */
  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // A fragment already wrapped around one activity fails here if attached to another; the first
    // attach always passes because the wrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later attaches reuse it and the flag read with it.
    if(componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
      // Read from the raw host context, not the wrapper.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if(componentManager == null) {
      synchronized(componentManagerLock) {
        // Rechecked under the lock so concurrent first calls end up sharing one manager.
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when detached and the fix is enabled; in every other case the wrapper is
    // returned, initialized on demand.
    boolean isNotFixNeeded = super.getContext() == null && !disableGetContextFix;
    if(isNotFixNeeded) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
    // The base factory is kept as a fallback inside the injection-aware factory.
    return DefaultViewModelFactories.getFragmentFactory(this, baseFactory);
  }

  public void inject() {
    if(!injected) {
      injected = true;
      // Requires the component to implement PlayerFragment_GeneratedInjector, or this cast throws.
      PlayerFragment_GeneratedInjector injector = (PlayerFragment_GeneratedInjector) generatedComponent();
      injector.injectPlayerFragment((PlayerFragment) this);
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped with this fragment, so they can
    // reach its component.
    LayoutInflater layoutInflater = baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    return layoutInflater;
  }
}
