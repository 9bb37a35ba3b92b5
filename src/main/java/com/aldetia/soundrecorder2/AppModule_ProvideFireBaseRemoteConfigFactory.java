/*
 * Supplies the FirebaseRemoteConfig from AppModule to the dependency graph; get() delegates to the
 * static provide method, which checks the result for null. The factory has no fields, so one
 * shared instance serves every create() call.
 */
package com.aldetia.soundrecorder2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideFireBaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideFireBaseRemoteConfig();
  }

  public static AppModule_ProvideFireBaseRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideFireBaseRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFireBaseRemoteConfig());
  }

  private static final class InstanceHolder {
    /**
     * Kept in a nested holder class so the JVM builds the instance on the first use of create().
     */
    static final AppModule_ProvideFireBaseRemoteConfigFactory INSTANCE = new AppModule_ProvideFireBaseRemoteConfigFactory();
  }
}
