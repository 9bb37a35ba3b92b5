/*
 * Supplies the VoiceRecordsDatabase from AppModule, taking the application Context from the
 * provider given at construction. Each get() asks the provider for the context and calls the
 * module method again; this class keeps no database of its own between calls.
 */
package com.aldetia.soundrecorder2;

import android.content.Context;

import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideTransactionDatabaseFactory implements Factory<VoiceRecordsDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideTransactionDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceRecordsDatabase get() {
    // The context is read from the provider at each call, not at construction, so it is looked up
    // only when a database is requested.
    return provideTransactionDatabase(contextProvider.get());
  }

  public static AppModule_ProvideTransactionDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTransactionDatabaseFactory(contextProvider);
  }

  /**
   * A null database from the module fails here, as a @Provides method may not return null.
   */
  public static VoiceRecordsDatabase provideTransactionDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideTransactionDatabase(context));
  }
}
