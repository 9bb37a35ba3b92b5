/*
 * Groups module shapes for RecorderViewModel: BindsModule declares an abstract binding of it as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

import androidx.lifecycle.ViewModel;

public final class RecorderViewModel_HiltModules {
  private RecorderViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RecorderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
