package com.aldetia.soundrecorder2.fragments.player;

import managers.ComponentManager;
import managers.ComponentContextWrapper;

import generated.GeneratedComponentManager;

import helpers.ContextHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

import checks.Checks;

import base.BaseFragment;

/**
 * BaseFragment subclass that wires in dependency injection. It wraps the host context on attach
 * and injects PlayerFragment's fields only once.
 */
abstract class Hilt_PlayerFragment extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  // When set, getContext() keeps returning the component context even while detached.
  private boolean disableGetContextFix;

  public Hilt_PlayerFragment() {
  }

  public Hilt_PlayerFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager componentManager() {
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
    // This is checked before the wrapper is reused, so attaching again to a different activity
    // than the stored wrapper's fails here.
    Checks.check(contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The wrapper is created on first need and kept for the life of the instance.
    if(componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = new ComponentContextWrapper(parentContext, this);
      disableGetContextFix = ContextHelper.isContextFixNeeded(super.getContext());
    }
  }

  public final ComponentManager getComponentManager() {
    // Double-checked locking. The volatile field ensures that a non-null read sees a completely
    // constructed manager.
    if(componentManager == null) {
      Object componentManagerLock;
      componentManagerLock = this.componentManagerLock;
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When super.getContext() is null, this returns null unless the fix flag was set at first
    // init. Otherwise it returns the wrapper, creating it if needed.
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
    return w1_2.l(this, baseFactory);
  }

  public void inject() {
    // Both onAttach overloads call this during one attach, and the flag keeps injection to a
    // single run.
    if(!injected) {
      injected = true;
      PlayerFragment_GeneratedInjector injector = (PlayerFragment_GeneratedInjector) generatedComponent();
      PlayerFragment playerFragment;
      playerFragment = (PlayerFragment) this;
      injector.injectPlayerFragment(playerFragment);
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper bound to this fragment, so inflated views see its
    // component.
    LayoutInflater layoutInflater = baseLayoutInflater.cloneInContext(new ComponentContextWrapper(baseLayoutInflater, this));
    return layoutInflater;
  }
}
