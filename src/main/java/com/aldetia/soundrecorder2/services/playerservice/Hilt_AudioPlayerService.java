package com.aldetia.soundrecorder2.services.playerservice;

import Q5.m_2;

import S5.b_2;

import android.app.Service;

abstract class Hilt_AudioPlayerService extends Service implements b_2 {
  /**
   * Volatile so the double-checked lock below hands other threads a fully built manager.
   */
  private volatile m_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AudioPlayerService() {
  }

  public final m_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check stops a thread that waited on the lock from replacing the
          // manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public m_2 createComponentManager() {
    return new m_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag makes injection run at most once, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((AudioPlayerService_GeneratedInjector) generatedComponent())
          .injectAudioPlayerService(((AudioPlayerService) this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate() so dependencies are set before creation logic runs.
    inject();
    super.onCreate();
  }
}
