/*
 * Base service that lazily builds one component manager per instance and uses the component it
 * yields to inject the subclass. Injection runs once, inside onCreate and before the platform's
 * own onCreate, so subclass code running after super.onCreate sees its fields set.
 */
package com.aldetia.soundrecorder2.services.playerservice;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Service;

abstract class Hilt_AudioPlayerService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AudioPlayerService() {
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check under the lock stops two threads from both creating a manager.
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
    // The flag is set before injecting, so repeated calls become no-ops and fields are injected
    // only once.
    if (!injected) {
      injected = true;
      ((AudioPlayerService_GeneratedInjector) generatedComponent())
          .injectAudioPlayerService(((AudioPlayerService) this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
