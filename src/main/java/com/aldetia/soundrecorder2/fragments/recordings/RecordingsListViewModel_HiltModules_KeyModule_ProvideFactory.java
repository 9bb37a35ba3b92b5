/*
 * Exposes KeyModule's constant true as a Provider<Boolean>: get boxes what provide returns,
 * provide delegates to KeyModule.provide, and create returns one shared instance.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import dagger.internal.Provider;

public final class RecordingsListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecordingsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecordingsListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is built only when InstanceHolder is first initialised, which the JVM does
   * once.
   */
  public static final class InstanceHolder {
    static final RecordingsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecordingsListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
