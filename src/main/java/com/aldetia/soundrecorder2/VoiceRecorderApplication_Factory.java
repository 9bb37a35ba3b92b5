package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class VoiceRecorderApplication_Factory implements T5.c_2 {
  private final T5.c_2 workerFactoryProvider;

  private final T5.c_2 mFirebaseRemoteConfigProvider;

  private final T5.c_2 preferenceUtilProvider;

  public VoiceRecorderApplication_Factory(T5.c_2 workerFactoryProvider,
      T5.c_2 mFirebaseRemoteConfigProvider,
      T5.c_2 preferenceUtilProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  /**
   * Every call builds a new application, then sets worker factory, remote config and preference
   * util in that order. Each provider is queried once.
   */
  @Override
  public VoiceRecorderApplication get() {
    VoiceRecorderApplication instance = newInstance();
    VoiceRecorderApplication_MembersInjector.injectWorkerFactory(instance, (q0.a) workerFactoryProvider.get());
    VoiceRecorderApplication_MembersInjector.injectMFirebaseRemoteConfig(instance, (s5.b_2) mFirebaseRemoteConfigProvider.get());
    VoiceRecorderApplication_MembersInjector.injectPreferenceUtil(instance, (PreferenceUtil2) preferenceUtilProvider.get());
    return instance;
  }

  public static VoiceRecorderApplication_Factory create(
      T5.c_2 workerFactoryProvider,
      T5.c_2 mFirebaseRemoteConfigProvider,
      T5.c_2 preferenceUtilProvider) {
    return new VoiceRecorderApplication_Factory(workerFactoryProvider, mFirebaseRemoteConfigProvider, preferenceUtilProvider);
  }

  /**
   * Only calls the constructor. None of the fields are set, so the getters on the result throw
   * until they are.
   */
  public static VoiceRecorderApplication newInstance() {
    return new VoiceRecorderApplication();
  }
}
