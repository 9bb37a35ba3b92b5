/*
 * Groups two nested module types for MainActivityViewModel: an abstract binding of it as a
 * ViewModel, and a key provider that returns true. All three classes have private constructors.
 */
package com.aldetia.soundrecorder2;

import androidx.lifecycle.ViewModel;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
