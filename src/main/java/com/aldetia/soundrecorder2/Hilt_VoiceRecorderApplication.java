/*
 * Base Application that owns the singleton-level Hilt component manager and injects
 * VoiceRecorderApplication at the start of onCreate. The manager is given a supplier that builds
 * the component from the Dagger builder, with this application as the context module.
 * generatedComponent returns the component that supplier produces.
 */
package com.aldetia.soundrecorder2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Application;

public abstract class Hilt_VoiceRecorderApplication extends Application
    implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerVoiceRecorderApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_VoiceRecorderApplication.this)).build();
        }
      });

  public final ApplicationComponentManager componentManagerInternal() {
    return componentManager;
  }

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when subclass code
    // after super.onCreate runs. The injected flag keeps a repeated hiltInternalInject call from
    // injecting twice.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((VoiceRecorderApplication_GeneratedInjector) generatedComponent()).injectVoiceRecorderApplication((VoiceRecorderApplication) this);
    }
  }
}
