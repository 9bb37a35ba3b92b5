package com.aldetia.soundrecorder2.services.recorderservice;

import T5.c_2;

/**
 * One shared factory instance, but get() returns a new repository on each call.
 */
public final class RecorderServiceRepository_Factory implements c_2 {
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

  public static final class InstanceHolder {
    static final RecorderServiceRepository_Factory INSTANCE = new RecorderServiceRepository_Factory();

    private InstanceHolder() {
    }
  }
}
