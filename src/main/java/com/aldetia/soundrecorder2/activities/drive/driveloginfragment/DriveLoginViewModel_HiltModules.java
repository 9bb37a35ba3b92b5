/*
 * Holds two nested modules for DriveLoginViewModel: one binds it as a ViewModel and one supplies a
 * constant true. None of these classes can be instantiated.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

import androidx.lifecycle.ViewModel;

public final class DriveLoginViewModel_HiltModules {
  private DriveLoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DriveLoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
