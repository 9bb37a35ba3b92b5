/*
 * Sets three fields on a VoiceRecorderApplication from providers held since construction: the
 * worker factory, Firebase Remote Config and PreferenceUtil2. injectMembers pulls each provider
 * once per call, in that fixed order, and hands the values to static setters. Those setters can
 * also be called directly to set a single field.
 */
package com.aldetia.soundrecorder2;

import dagger.MembersInjector;
import dagger.internal.Provider;

import androidx.hilt.work.HiltWorkerFactory;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class VoiceRecorderApplication_MembersInjector implements MembersInjector {
  /**
   * Raw providers; the casts in injectMembers expect each one to yield the type of the field it
   * fills.
   */
  private final Provider workerFactoryProvider;

  private final Provider mFirebaseRemoteConfigProvider;

  private final Provider preferenceUtilProvider;

  public VoiceRecorderApplication_MembersInjector(Provider workerFactoryProvider,
      Provider mFirebaseRemoteConfigProvider,
      Provider preferenceUtilProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector create(
      Provider workerFactoryProvider,
      Provider mFirebaseRemoteConfigProvider,
      Provider preferenceUtilProvider) {
    return new VoiceRecorderApplication_MembersInjector(workerFactoryProvider, mFirebaseRemoteConfigProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped entry point casts to VoiceRecorderApplication, so any other object throws
    // ClassCastException.
    injectMembers((VoiceRecorderApplication) instance);
  }

  public void injectMembers(VoiceRecorderApplication instance) {
    // get() runs on every injection, so whether instances are shared depends on how each provider
    // is scoped.
    injectWorkerFactory(instance, (HiltWorkerFactory) workerFactoryProvider.get());
    injectMFirebaseRemoteConfig(instance, (FirebaseRemoteConfig) mFirebaseRemoteConfigProvider.get());
    injectPreferenceUtil(instance, (PreferenceUtil2) preferenceUtilProvider.get());
  }

  public static void injectWorkerFactory(VoiceRecorderApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectMFirebaseRemoteConfig(VoiceRecorderApplication instance,
      FirebaseRemoteConfig mFirebaseRemoteConfig) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
  }

  public static void injectPreferenceUtil(VoiceRecorderApplication instance,
      PreferenceUtil2 preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }
}
