/*
 * Base for RecorderService that creates its component manager on first use and injects the
 * subclass once, during onCreate, ahead of the platform's onCreate.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Service;

abstract class Hilt_RecorderService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_RecorderService() {
  }

  public final ServiceComponentManager componentManager() {
    // The field is volatile and checked again under the lock, so only one manager is ever
    // published even if threads race on the first call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag guards against injecting twice if inject is called again after onCreate.
    if (!injected) {
      injected = true;
      ((RecorderService_GeneratedInjector) generatedComponent())
          .injectRecorderService(((RecorderService) this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
