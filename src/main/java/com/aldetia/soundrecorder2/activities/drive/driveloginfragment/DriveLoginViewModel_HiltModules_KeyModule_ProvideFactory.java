/*
 * Supplies the constant true from KeyModule.provide through one shared instance.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

import dagger.internal.Provider;


public final class DriveLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DriveLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on its first use, so by the language's class-initialisation
    // rules the single instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DriveLoginViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final DriveLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriveLoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
