/*
 * Dagger factory that builds a new PlayerServiceRepository on every get call. The factory itself
 * is one shared instance, which the holder class creates lazily the first time create is called.
 */
package com.aldetia.soundrecorder2.services.playerservice;

import dagger.internal.Factory;

import dagger.internal.Provider;


public final class PlayerServiceRepository_Factory implements Factory {
  @Override
  public PlayerServiceRepository get() {
    return newInstance();
  }

  public static PlayerServiceRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerServiceRepository newInstance() {
    return new PlayerServiceRepository();
  }

  public static final class InstanceHolder {
    static final PlayerServiceRepository_Factory INSTANCE = new PlayerServiceRepository_Factory();

    private InstanceHolder() {
    }
  }
}
