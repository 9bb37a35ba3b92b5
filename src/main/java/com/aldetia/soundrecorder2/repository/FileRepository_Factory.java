/*
 * Builds a FileRepository for Dagger from a Context provider and a VoiceRecordsDatabase provider.
 * Each get call reads both providers and calls newInstance, so each call creates a new repository.
 */
package com.aldetia.soundrecorder2.repository;

import dagger.internal.Factory;

import dagger.internal.Provider;


import android.content.Context;

import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;

public final class FileRepository_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider databaseProvider;

  @Override
  public FileRepository get() {
    // The provider values come back as Object and are cast here. A mismatched provider type throws
    // a ClassCastException at this point.
    return newInstance((Context) contextProvider.get(), (VoiceRecordsDatabase) databaseProvider.get());
  }

  public FileRepository_Factory(Provider contextProvider,
      Provider databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  public static FileRepository_Factory create(Provider contextProvider,
      Provider databaseProvider) {
    return new FileRepository_Factory(contextProvider, databaseProvider);
  }

  public static FileRepository newInstance(Context context, VoiceRecordsDatabase database) {
    return new FileRepository(context, database);
  }
}
