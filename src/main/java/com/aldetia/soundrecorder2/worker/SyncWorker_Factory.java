/*
 * Creates SyncWorker instances for the assisted factory. Each get call takes the repository,
 * preferences and database from their providers and combines them with the Context and
 * WorkerParameters passed in. Construction and field injection are two separate steps, and the
 * database must be injected before the worker's doWork runs.
 */
package com.aldetia.soundrecorder2.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds SyncWorker from the assisted Context and WorkerParameters plus the component's
 * repository and preferences, then sets its database field.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncWorker_Factory {
  /**
   * Providers are stored rather than their values, so each get asks them again; whether that
   * yields a shared object depends on the component's scoping.
   */
  private final Provider<DriveServiceRepository> driveServiceRepositoryProvider;

  private final Provider<PreferenceUtil2> preferenceUtilProvider;

  private final Provider<VoiceRecordsDatabase> databaseProvider;

  public SyncWorker_Factory(Provider<DriveServiceRepository> driveServiceRepositoryProvider,
      Provider<PreferenceUtil2> preferenceUtilProvider,
      Provider<VoiceRecordsDatabase> databaseProvider) {
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * The order matters: the database is injected right after newInstance, before WorkManager can
   * call doWork.
   */
  public SyncWorker get(Context appContext, WorkerParameters workerParams) {
    SyncWorker instance = newInstance(appContext, workerParams, driveServiceRepositoryProvider.get(), preferenceUtilProvider.get());
    SyncWorker_MembersInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  /**
   * Static entry point that the component uses to build the factory from its providers.
   */
  public static SyncWorker_Factory create(
      Provider<DriveServiceRepository> driveServiceRepositoryProvider,
      Provider<PreferenceUtil2> preferenceUtilProvider,
      Provider<VoiceRecordsDatabase> databaseProvider) {
    return new SyncWorker_Factory(driveServiceRepositoryProvider, preferenceUtilProvider, databaseProvider);
  }

  /**
   * Only calls the constructor; the database field stays unset until injectDatabase.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      DriveServiceRepository driveServiceRepository, PreferenceUtil2 preferenceUtil) {
    return new SyncWorker(appContext, workerParams, driveServiceRepository, preferenceUtil);
  }
}
