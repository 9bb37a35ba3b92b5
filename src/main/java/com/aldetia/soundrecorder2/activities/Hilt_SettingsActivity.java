package com.aldetia.soundrecorder2.activities;

import Q5.k_2;

import S5.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.d0_2;

import com.google.android.gms.internal.measurement.w1_2;

abstract class Hilt_SettingsActivity extends AppCompatActivity implements b_2 {
    private k_2 savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * The volatile field is what lets the unlocked first check in componentManager() see a fully
     * built manager.
     */
    private volatile Q5.b_2 componentManager = null;
    private boolean injected = false;

    public Hilt_SettingsActivity() {
        // Both constructors register the context-available callback, so injection is set up
        // whichever constructor is used.
        _initHiltInternal();
    }

    public Hilt_SettingsActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only applies when the Application is itself a component holder; otherwise the holder
        // stays null and onDestroy skips the clear. Creation extras are filled in only if none are
        // set yet.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.a == null) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public Q5.b_2 createComponentManager() {
        return new Q5.b_2(this);
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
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

    public void inject() {
        // The flag limits injection to one run even if inject() is called again.
        if (!injected) {
            injected = true;
            ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) this);
        }
    }

    @Override
    public d0_2 getDefaultViewModelProviderFactory() {
        d0_2 defaultFactory = super.getDefaultViewModelProviderFactory();
        return w1_2.j(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The extras are released on destroy. The null check covers applications that are not
        // component holders.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
