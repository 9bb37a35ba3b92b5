package com.aldetia.soundrecorder2.services.recorderservice;

import Q5.m_2;

import S5.b_2;

import android.app.Service;

abstract class Hilt_RecorderService extends Service implements b_2 {
  /**
   * Volatile so the double-checked lock below hands other threads a fully built manager.
   */
  private volatile m_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_RecorderService() {
  }

  public final m_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check keeps a thread that waited on the lock from replacing the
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
    // The flag makes repeated inject() calls do nothing.
    if (!injected) {
      injected = true;
      ((RecorderService_GeneratedInjector) generatedComponent())
          .injectRecorderService(((RecorderService) this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate() so dependencies exist before creation logic runs.
    inject();
    super.onCreate();
  }
}
