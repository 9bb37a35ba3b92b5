/*
 * Builds a VoiceRecorderApplication and fills its worker factory, remote config and preference
 * util from three stored providers. get makes a new instance and then asks each provider in turn.
 * It passes each value to the matching static inject method of
 * VoiceRecorderApplication_MembersInjector. create and the constructor only store the providers.
 */
package com.aldetia.soundrecorder2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.hilt.work.HiltWorkerFactory;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class VoiceRecorderApplication_Factory implements Factory {
  private final Provider workerFactoryProvider;

  private final Provider mFirebaseRemoteConfigProvider;

  private final Provider preferenceUtilProvider;

  public VoiceRecorderApplication_Factory(Provider workerFactoryProvider,
      Provider mFirebaseRemoteConfigProvider,
      Provider preferenceUtilProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  @Override
  public VoiceRecorderApplication get() {
    // Each get call creates a fresh application object; nothing is cached between calls.
    VoiceRecorderApplication instance = newInstance();
    // The order matters only for failures. If a later provider throws, the fields set before it
    // stay set on an instance that is never returned.
    VoiceRecorderApplication_MembersInjector.injectWorkerFactory(instance, (HiltWorkerFactory) workerFactoryProvider.get());
    VoiceRecorderApplication_MembersInjector.injectMFirebaseRemoteConfig(instance, (FirebaseRemoteConfig) mFirebaseRemoteConfigProvider.get());
    VoiceRecorderApplication_MembersInjector.injectPreferenceUtil(instance, (PreferenceUtil2) preferenceUtilProvider.get());
    return instance;
  }

  public static VoiceRecorderApplication_Factory create(
      Provider workerFactoryProvider,
      Provider mFirebaseRemoteConfigProvider,
      Provider preferenceUtilProvider) {
    return new VoiceRecorderApplication_Factory(workerFactoryProvider, mFirebaseRemoteConfigProvider, preferenceUtilProvider);
  }

  /**
   * Returns a bare instance with all three fields null. Calling onCreate on it would throw in
   * getPreferenceUtil.
   */
  public static VoiceRecorderApplication newInstance() {
    return new VoiceRecorderApplication();
  }
}
