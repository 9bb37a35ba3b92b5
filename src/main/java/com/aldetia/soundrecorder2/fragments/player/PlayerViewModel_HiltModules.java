/*
 * Groups two module shapes for PlayerViewModel that cannot be instantiated: BindsModule binds it
 * as a ViewModel, and KeyModule's provide always returns true.
 */
package com.aldetia.soundrecorder2.fragments.player;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlayerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
