/*
 * Supplies the boolean from KeyModule.provide, boxed by get, through one shared factory instance.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import dagger.internal.Provider;


public final class DriveDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DriveDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first create call, which gives a lazily built singleton
    // without any locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DriveDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final DriveDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriveDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
