package com.aldetia.soundrecorder2.services;

import Q5.m_2;

import S5.b_2;

import android.app.Service;

public abstract class Hilt_FileUploadService extends Service implements b_2 {
    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    private volatile m_2 componentManager;
    private final Object componentManagerLock =  new Object();
    private boolean injected =  false;

    @Override
    public void onCreate() {
        // Fields are injected before Service.onCreate runs and before any subclass code that
        // follows its super call.
        inject();
        super.onCreate();
    }

    public b_2 componentManager() {
        return lazyComponentManager();
    }

    public m_2 createComponentManager() {
        return new m_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag turns repeated inject calls into no-ops, so the fields are set only once.
        if (!this.injected) {
            this.injected = true;
            ((FileUploadService_GeneratedInjector) generatedComponent()).injectFileUploadService((FileUploadService) this);
        }
    }

    // Double-checked locking so the component manager is created only once
    public final m_2 lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
