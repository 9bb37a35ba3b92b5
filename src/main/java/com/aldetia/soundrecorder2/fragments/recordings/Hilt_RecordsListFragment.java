/*
 * Base class that hooks RecordsListFragment into Hilt. On attach it wraps the host context through
 * FragmentComponentManager, then injects the fragment at most once through the generated
 * component, whose manager is created lazily under a lock. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return wrapped forms instead of the plain Fragment ones.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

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


abstract class Hilt_RecordsListFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManagerInternal sees a manager fully
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_RecordsListFragment(){
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    @Override public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * one stops two threads that both saw null from creating two managers.
     */
    public final FragmentComponentManager componentManagerInternal(){
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A reattach must use the same activity as the existing wrapper; otherwise checkState
        // throws IllegalStateException with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        // Both calls are idempotent: the wrapper is built only while componentContext is null, and
        // inject returns early once injected is set.
        initializeComponentContext();
        inject();
    }

    /**
     * This overload makes no same-activity check of its own before initialising.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Hilt_RecordsListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The body runs only while componentContext is null, so the wrapper and the
     * disableGetContextFix flag come from the first attach and are kept afterwards.
     */
    private void initializeComponentContext(){
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the get-context fix is disabled.
    public Context getContext() {
        // With the fix disabled, a detached fragment still gets the wrapper kept from an earlier
        // attach even though super.getContext() is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the plain Fragment factory with DefaultViewModelFactories, so default view-model
        // lookups go through Hilt's factory first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before injecting, so a repeated attach skips injection, and an exception
        // during injection is not retried on the next attach.
        if (!injected) {
            injected = true;
            ((RecordsListFragment_GeneratedInjector) generatedComponent()).injectRecordsListFragment(((RecordsListFragment) this));
        }
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped for this fragment, so views inflated through
        // it receive that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
