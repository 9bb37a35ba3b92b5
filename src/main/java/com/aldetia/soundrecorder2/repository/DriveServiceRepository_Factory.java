package com.aldetia.soundrecorder2.repository;

import T5.c_2;

import android.content.Context;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

/**
 * Holds no instance, so every get() builds a new DriveServiceRepository and reads both providers
 * again.
 */
public final class DriveServiceRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private final c_2 preferenceUtilProvider;

  @Override
  public DriveServiceRepository get() {
    // Expects a Context and a PreferenceUtil2; any other type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(), (PreferenceUtil2) preferenceUtilProvider.get());
  }

  public DriveServiceRepository_Factory(c_2 contextProvider,
      c_2 preferenceUtilProvider) {
    this.contextProvider = contextProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static DriveServiceRepository_Factory create(c_2 contextProvider,
      c_2 preferenceUtilProvider) {
    return new DriveServiceRepository_Factory(contextProvider, preferenceUtilProvider);
  }

  public static DriveServiceRepository newInstance(Context context,
      PreferenceUtil2 preferenceUtil) {
    return new DriveServiceRepository(context, preferenceUtil);
  }
}
