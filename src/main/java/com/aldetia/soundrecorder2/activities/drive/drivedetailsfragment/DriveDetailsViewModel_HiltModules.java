/*
 * Groups the injection modules for the view model: BindsModule exposes it as a ViewModel binding,
 * and KeyModule's provide always returns true to register its key.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import androidx.lifecycle.ViewModel;

public final class DriveDetailsViewModel_HiltModules {
  private DriveDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DriveDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
