/*
 * Supplies Hilt dependency injection to RecorderFragment, which the cast in inject() requires to
 * be this class's subclass. On attach it wraps the host context in a component-aware
 * ContextWrapper and then injects fields once, using the component from a lazily built
 * FragmentComponentManager. getContext and the layout inflater hand out wrapped contexts so that
 * views inflated here can reach the fragment's component. The default ViewModel factory is routed
 * through Hilt's fragment factory. The wrapper and the injected flag persist across re-attachment,
 * so a later attach reuses them.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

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


abstract class Hilt_RecorderFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Volatile so that a thread seeing a non-null value also sees the fully constructed manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public Hilt_RecorderFragment() {
   }

   public Hilt_RecorderFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.componentContext;
      // The stored wrapper keeps pointing at the first activity, so re-attaching to a different
      // activity is rejected rather than silently keeping the stale wrapper.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read only once, together with the wrapper; when set, getContext keeps returning the
         // wrapper even after detach.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Once detached, the host context is null, so with the fix enabled callers get null instead
      // of the stale wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   /**
    * getComponentManager calls this at most once; subclasses may override it.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public void inject() {
      if (!this.injected) {
         // Set before injecting because both onAttach overloads can run for one attach, and only
         // the first should inject.
         this.injected = true;
         ((RecorderFragment_GeneratedInjector)this.generatedComponent()).injectRecorderFragment((RecorderFragment)this);
      }

   }

   public GeneratedComponentManager<?> componentManager() {
      return this.getComponentManager();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning keeps the inflater's settings while giving inflated views a context tied to this
      // fragment.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }
}
