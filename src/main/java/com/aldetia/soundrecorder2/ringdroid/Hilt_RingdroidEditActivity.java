package com.aldetia.soundrecorder2.ringdroid;

import Q5.k_2;

import S5.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.q_2;
import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.measurement.w1_2;

abstract class Hilt_RingdroidEditActivity extends q_2
        implements b_2 {
    private k_2 savedStateHandleHolder;

    private volatile Q5.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() run once even if the context callback fires again.
     */
    private boolean injected = false;

    public Hilt_RingdroidEditActivity() {
        super();

        _initHiltInternal();
    }

    public Hilt_RingdroidEditActivity(int contentLayoutId) {
        super(contentLayoutId);

        _initHiltInternal();
    }

    @Override
    public d0_2 getDefaultViewModelProviderFactory() {
        return w1_2.j(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public Q5.b_2 createComponentManager() {
        return new Q5.b_2(this);
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock stops two from being created.
     */
    public final Q5.b_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        // Injection is deferred to the context-available callback instead of running in the
        // constructor.
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            injected = true;
            RingdroidEditActivity_GeneratedInjector injector =
                    (RingdroidEditActivity_GeneratedInjector) generatedComponent();
            injector.injectRingdroidEditActivity((RingdroidEditActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first. The holder setup then relies on getApplication and the
        // default creation extras.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the value held in a so it is not kept after destroy. The holder is null when the
        // application is not a b_2.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    private void initSavedStateHandleHolder() {
        // Only set when the application implements b_2. Otherwise the holder stays null.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManager().b();
            // An existing value is kept and is only filled when null.
            if (savedStateHandleHolder.a == null) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }
}
