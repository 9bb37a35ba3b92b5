/*
 * Supplies AndroidUtils to the dependency graph by calling AppModule.provideAndroidUtils; get()
 * and the static provide method take the same path. The factory holds no state, so create() hands
 * out one shared factory instance.
 */
package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.utils.AndroidUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAndroidUtilsFactory implements Factory<AndroidUtils> {
  @Override
  public AndroidUtils get() {
    return provideAndroidUtils();
  }

  public static AppModule_ProvideAndroidUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidUtils provideAndroidUtils() {
    // A null from the module method throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.provideAndroidUtils());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideAndroidUtilsFactory INSTANCE = new AppModule_ProvideAndroidUtilsFactory();
  }
}
