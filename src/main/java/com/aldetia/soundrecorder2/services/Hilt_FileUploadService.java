/*
 * Base class for FileUploadService that performs field injection when the service is created.
 * onCreate calls inject before super.onCreate, so a subclass onCreate that calls super first
 * already sees its fields set. inject obtains the lazily created component and casts it to
 * FileUploadService_GeneratedInjector. It then passes this service in at most once.
 */
package com.aldetia.soundrecorder2.services;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Service;

public abstract class Hilt_FileUploadService extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock =  new Object();
    /**
     * Once true, later inject calls do nothing, so the fields are not replaced.
     */
    private boolean injected =  false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    /**
     * Called only from lazyComponentManager, once per service instance.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injection runs, so an injection that throws is not
            // retried.
            this.injected = true;
            ((FileUploadService_GeneratedInjector) generatedComponent()).injectFileUploadService((FileUploadService) this);
        }
    }

    // Double-checked locking so the component manager is created only once
    public final ServiceComponentManager lazyComponentManager() {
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
