package com.aldetia.soundrecorder2.fragments.recordings;

import checks.Preconditions;
import components.ComponentManager;
import components.FragmentContextWrapper;
import contextfix.GetContextFix;
import generated.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

abstract class Hilt_RecordsListFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked null check in componentManagerInternal sees a fully built
     * manager.
     */
    private volatile ComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_RecordsListFragment(){
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    @Override public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Double-checked locking: at most one ComponentManager is created, even when several threads
     * ask at once.
     */
    public final ComponentManager componentManagerInternal(){
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ComponentManager createComponentManager(){
        return new ComponentManager(this);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity fails here. A first attach, or a repeat with the
        // same activity, passes.
        Preconditions.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override public void onAttach(Context context) {
        // The androidx Fragment forwards this call to onAttach(Activity) when a host activity
        // exists, so both overloads can run for one attach. The steps below therefore tolerate
        // being repeated.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Hilt_RecordsListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext(){
        // Built only once. Later attaches keep the wrapper around the first base context.
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the get-context fix is disabled.
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w1_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes injection happen once, even though both onAttach overloads call
     * this.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((RecordsListFragment_GeneratedInjector) generatedComponent()).injectRecordsListFragment(((RecordsListFragment) this));
        }
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper that ties them to this
        // fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
