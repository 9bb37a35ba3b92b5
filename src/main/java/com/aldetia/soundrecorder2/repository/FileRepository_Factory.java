package com.aldetia.soundrecorder2.repository;

import T5.c_2;

import android.content.Context;

import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;

/**
 * Each get() returns a fresh FileRepository. Nothing is cached.
 */
public final class FileRepository_Factory implements c_2 {
  private final c_2 contextProvider;

  private final c_2 databaseProvider;

  @Override
  public FileRepository get() {
    // Expects a Context and a VoiceRecordsDatabase; any other type throws ClassCastException at
    // get().
    return newInstance((Context) contextProvider.get(), (VoiceRecordsDatabase) databaseProvider.get());
  }

  public FileRepository_Factory(c_2 contextProvider,
      c_2 databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  public static FileRepository_Factory create(c_2 contextProvider,
      c_2 databaseProvider) {
    return new FileRepository_Factory(contextProvider, databaseProvider);
  }

  public static FileRepository newInstance(Context context, VoiceRecordsDatabase database) {
    return new FileRepository(context, database);
  }
}
