package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

/**
 * Field injector for the application. Each injectMembers call calls get() once on every provider,
 * in this order: worker factory, remote config, preferences.
 */
public final class VoiceRecorderApplication_MembersInjector implements I5.a {
  private final T5.c_2 workerFactoryProvider;

  private final T5.c_2 mFirebaseRemoteConfigProvider;

  private final T5.c_2 preferenceUtilProvider;

  public VoiceRecorderApplication_MembersInjector(T5.c_2 workerFactoryProvider,
      T5.c_2 mFirebaseRemoteConfigProvider,
      T5.c_2 preferenceUtilProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static I5.a create(
      T5.c_2 workerFactoryProvider,
      T5.c_2 mFirebaseRemoteConfigProvider,
      T5.c_2 preferenceUtilProvider) {
    return new VoiceRecorderApplication_MembersInjector(workerFactoryProvider, mFirebaseRemoteConfigProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any instance other than a VoiceRecorderApplication fails here with ClassCastException.
    injectMembers((VoiceRecorderApplication) instance);
  }

  public void injectMembers(VoiceRecorderApplication instance) {
    injectWorkerFactory(instance, (q0.a) workerFactoryProvider.get());
    injectMFirebaseRemoteConfig(instance, (s5.b_2) mFirebaseRemoteConfigProvider.get());
    injectPreferenceUtil(instance, (PreferenceUtil2) preferenceUtilProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the fields on VoiceRecorderApplication
   * cannot be made private.
   */
  public static void injectWorkerFactory(VoiceRecorderApplication instance,
      q0.a workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectMFirebaseRemoteConfig(VoiceRecorderApplication instance,
      s5.b_2 mFirebaseRemoteConfig) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
  }

  public static void injectPreferenceUtil(VoiceRecorderApplication instance,
      PreferenceUtil2 preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }
}
