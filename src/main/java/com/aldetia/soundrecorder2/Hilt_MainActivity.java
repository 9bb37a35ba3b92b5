package com.aldetia.soundrecorder2;

import Q5.k_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Base of MainActivity. It creates the component manager on first use and injects once a context
 * is available.
 */
abstract class Hilt_MainActivity extends AppCompatActivity
    implements S5.b_2 {
  private volatile Q5.b_2 componentManager;

  private k_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public S5.b_2 componentManager() {
    return componentManagerInternal();
  }

  /**
   * Double-checked locking on a volatile field, so createComponentManager runs at most once even
   * with concurrent callers.
   */
  public final Q5.b_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public Q5.b_2 createComponentManager() {
    return new Q5.b_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context callback because the component manager is built from this
    // activity. Both constructors register it.
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    // Later calls are no-ops, so each instance is injected once.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the value stored from getDefaultViewModelCreationExtras, so the holder stops
    // referring to it after destroy.
    if (savedStateHandleHolder != null) {
        savedStateHandleHolder.a = null;
    }
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application also implements S5.b_2. Otherwise it stays null,
    // and onDestroy skips it.
    if (getApplication() instanceof S5.b_2) {
      savedStateHandleHolder =
          componentManagerInternal().b();
      // Init the state handle if it's not loaded yet.
      if (savedStateHandleHolder.a == null) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w1_2.j(this, super.getDefaultViewModelProviderFactory());
  }
}
