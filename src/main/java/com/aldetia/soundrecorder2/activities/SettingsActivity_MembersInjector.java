/*
 * Sets a SettingsActivity's preferencesUtil field from a Dagger provider. The constructor and
 * create only store the provider. injectMembers calls get() once per injection and passes the
 * result to the static injectPreferencesUtil, which can also be called alone with a ready
 * instance.
 */
package com.aldetia.soundrecorder2.activities;

import dagger.MembersInjector;
import dagger.internal.Provider;



import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PreferenceUtil2> preferencesUtilProvider;

  public SettingsActivity_MembersInjector(Provider<PreferenceUtil2> preferencesUtilProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PreferenceUtil2> preferencesUtilProvider) {
    return new SettingsActivity_MembersInjector(preferencesUtilProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectPreferencesUtil(instance, preferencesUtilProvider.get());
  }

  public static void injectPreferencesUtil(SettingsActivity instance,
      PreferenceUtil2 preferencesUtil) {
    // Assigns the field directly, so preferencesUtil in SettingsActivity must stay non-private and
    // in this package.
    instance.preferencesUtil = preferencesUtil;
  }
}
