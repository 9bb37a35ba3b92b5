/*
 * Fills SyncWorker's database field. injectMembers takes one VoiceRecordsDatabase from the
 * provider kept since construction and passes it to the static injectDatabase, which assigns the
 * field directly. create is a static shortcut for the constructor.
 */
package com.aldetia.soundrecorder2.worker;

import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Sets SyncWorker's injected database field.
 */
@QualifierMetadata
@DaggerGenerated
public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
  private final Provider<VoiceRecordsDatabase> databaseProvider;

  public SyncWorker_MembersInjector(Provider<VoiceRecordsDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SyncWorker> create(
      Provider<VoiceRecordsDatabase> databaseProvider) {
    return new SyncWorker_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(SyncWorker instance) {
    // The provider is asked again on every injection. Whether workers share one database depends
    // on how that provider is bound.
    injectDatabase(instance, databaseProvider.get());
  }

  @InjectedFieldSignature("com.aldetia.soundrecorder2.worker.SyncWorker.database")
  public static void injectDatabase(SyncWorker instance, VoiceRecordsDatabase database) {
    // A plain field write, so the field cannot be private; this class sits in SyncWorker's package
    // for that reason.
    instance.database = database;
  }
}
