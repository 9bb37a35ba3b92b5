package com.aldetia.soundrecorder2;

import Q5.g;
import Q5.h_2;

import android.app.Application;

public abstract class Hilt_VoiceRecorderApplication extends Application
    implements S5.b_2 {
  /**
   * The supplier builds the singleton component, passing this application as its context.
   */
  private final g componentManager =
      new g(new h_2() {
        @Override
        public Object get() {
          return DaggerVoiceRecorderApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new R5.a(Hilt_VoiceRecorderApplication.this)).build();
        }
      });

  public final g componentManagerInternal() {
    return componentManager;
  }

  public S5.b_2 componentManager() {
    return componentManagerInternal();
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when the base
    // onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag keeps injection to a single call.
    if (!injected) {
      injected = true;
      ((VoiceRecorderApplication_GeneratedInjector) generatedComponent()).injectVoiceRecorderApplication((VoiceRecorderApplication) this);
    }
  }
}
