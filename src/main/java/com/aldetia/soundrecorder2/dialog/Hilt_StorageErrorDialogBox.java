package com.aldetia.soundrecorder2.dialog;

import Q5.j_2;
import Q5.n_2;

import S5.b_2;

import U2.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.t_2;
import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Base of StorageErrorDialogBox. It wraps the fragment's context and injects members when the
 * fragment attaches.
 */
public abstract class Hilt_StorageErrorDialogBox extends t_2 implements b_2 {
    private ContextWrapper componentContext;
    private volatile j_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_StorageErrorDialogBox() {}

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final j_2 getFragmentComponentManager() {
        // Double-checked locking. componentManager is volatile, so the second check under the lock
        // sees another thread's write and only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity would keep a wrapper around the old one.
        // This check rejects that case.
        S6.b_2.c(contextWrapper == null || j_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built once, and later attaches reuse it. That is why onAttach(Activity)
        // requires the same activity.
        if (this.componentContext == null) {
            this.componentContext = new n_2(super.getContext(), this);
            this.disableGetContextFix = a.i(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless disableGetContextFix was set when the context was
        // first wrapped.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public d0_2 getDefaultViewModelProviderFactory() {
        return w1_2.l(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Both onAttach overloads call inject. The flag limits injection to once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((StorageErrorDialogBox_GeneratedInjector) generatedComponent()).injectStorageErrorDialogBox((StorageErrorDialogBox) this);
    }

    public Hilt_StorageErrorDialogBox(int i) {
        super(i);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters obtained through the fragment carry a context wrapped with this fragment.
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }
}
