/*
 * Groups module shapes for RecordingsListViewModel: BindsModule declares an abstract binding of it
 * as a ViewModel, and KeyModule.provide always returns true.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.ViewModel;

public final class RecordingsListViewModel_HiltModules {
  private RecordingsListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RecordingsListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
