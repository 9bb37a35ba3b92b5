/*
 * Base class of FileDetailsFragment that hooks dependency injection into a DialogFragment's attach
 * step. Each onAttach first lets the superclass attach, so super.getContext() is set, then wraps
 * that context once in componentContext and injects the fields once. The component comes from a
 * FragmentComponentManager built lazily under a lock. getContext and onGetLayoutInflater return
 * contexts wrapped with this fragment, so lookups and inflated views reach the fragment's
 * component.
 */
package com.aldetia.soundrecorder2.fragments;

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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;



abstract class Hilt_FileDetailsFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept afterwards; it is never reset.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so a manager published by one thread is seen fully built by others reading outside
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The androidx onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so
   * inject() runs twice per attach; this flag lets only the first call inject, also across later
   * reattaches.
   */
  private boolean injected = false;

  // When set, getContext() keeps returning the component context even while detached.
  private boolean disableGetContextFix;

  public Hilt_FileDetailsFragment() {
  }

  public Hilt_FileDetailsFragment(@LayoutRes int contentLayoutId) {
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
    // Checked only once a wrapper exists: a reattach must come from the same activity the wrapper
    // was built around.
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
    if(componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, together with the wrapper, from the host context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if(componentManager == null) {
      synchronized(componentManagerLock) {
        // Second check inside the lock stops two threads that both saw null from creating two
        // managers.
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
    // Detached with the fix enabled, this returns null like a plain Fragment; with the fix
    // disabled, it returns the kept wrapper even while detached.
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
    // Wraps the default factory so ViewModels requested by this fragment can be built through the
    // injection graph.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if(!injected) {
      injected = true;
      // The cast holds only if the component implements FileDetailsFragment_GeneratedInjector.
      FileDetailsFragment_GeneratedInjector injector = (FileDetailsFragment_GeneratedInjector) generatedComponent();
      injector.injectFileDetailsFragment((FileDetailsFragment) this);
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater onto a wrapper ties every view inflated by this fragment to its
    // component context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
