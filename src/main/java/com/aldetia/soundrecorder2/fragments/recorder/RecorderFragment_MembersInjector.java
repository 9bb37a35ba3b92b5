/*
 * Fills the preferenceUtil field of a RecorderFragment. create wraps a provider, and injectMembers
 * asks it for a PreferenceUtil2 on each call and hands the value to the static
 * injectPreferenceUtil, which can also be called directly with an instance and a value.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

import dagger.MembersInjector;
import dagger.internal.Provider;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class RecorderFragment_MembersInjector implements MembersInjector<RecorderFragment> {
  private final Provider<PreferenceUtil2> preferenceUtilProvider;

  public RecorderFragment_MembersInjector(Provider<PreferenceUtil2> preferenceUtilProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<RecorderFragment> create(
      Provider<PreferenceUtil2> preferenceUtilProvider) {
    return new RecorderFragment_MembersInjector(preferenceUtilProvider);
  }

  @Override
  public void injectMembers(RecorderFragment instance) {
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  public static void injectPreferenceUtil(RecorderFragment instance,
      PreferenceUtil2 preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }
}
