/*
 * Supplies PlayerViewModel instances: create returns one shared factory from a holder class that
 * is loaded on first use, and each get builds a new view model through newInstance.
 */
package com.aldetia.soundrecorder2.fragments.player;

import dagger.internal.Factory;

public final class PlayerViewModel_Factory implements Factory {
  @Override
  public PlayerViewModel get() {
    return newInstance();
  }

  public static PlayerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerViewModel newInstance() {
    return new PlayerViewModel();
  }

  public static final class InstanceHolder {
    static final PlayerViewModel_Factory INSTANCE = new PlayerViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
