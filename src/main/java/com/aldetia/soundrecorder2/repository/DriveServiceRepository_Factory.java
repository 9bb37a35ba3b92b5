/*
 * Builds a DriveServiceRepository for Dagger from a Context provider and a PreferenceUtil2
 * provider. Each get call reads both providers and passes the values to newInstance, so each call
 * returns a new repository.
 */
package com.aldetia.soundrecorder2.repository;

import dagger.internal.Factory;

import dagger.internal.Provider;


import android.content.Context;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class DriveServiceRepository_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider preferenceUtilProvider;

  @Override
  public DriveServiceRepository get() {
    // The raw Provider type yields Object, so each value is cast. A provider that supplies the
    // wrong type fails here with a ClassCastException.
    return newInstance((Context) contextProvider.get(), (PreferenceUtil2) preferenceUtilProvider.get());
  }

  public DriveServiceRepository_Factory(Provider contextProvider,
      Provider preferenceUtilProvider) {
    this.contextProvider = contextProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static DriveServiceRepository_Factory create(Provider contextProvider,
      Provider preferenceUtilProvider) {
    return new DriveServiceRepository_Factory(contextProvider, preferenceUtilProvider);
  }

  /**
   * Static so callers that already hold both dependencies can build a repository without creating
   * a factory.
   */
  public static DriveServiceRepository newInstance(Context context,
      PreferenceUtil2 preferenceUtil) {
    return new DriveServiceRepository(context, preferenceUtil);
  }
}
