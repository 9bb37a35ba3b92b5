/*
 * Dagger factory for RecorderServiceRepository: get and newInstance both construct a new
 * repository on each call, and create returns a single shared factory object.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import dagger.internal.Factory;

import dagger.internal.Provider;


public final class RecorderServiceRepository_Factory implements Factory {
  @Override
  public RecorderServiceRepository get() {
    return newInstance();
  }

  public static RecorderServiceRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecorderServiceRepository newInstance() {
    return new RecorderServiceRepository();
  }

  /**
   * Holder class: the JVM creates INSTANCE lazily and thread-safely when create first touches it.
   */
  public static final class InstanceHolder {
    static final RecorderServiceRepository_Factory INSTANCE = new RecorderServiceRepository_Factory();

    private InstanceHolder() {
    }
  }
}
