package com.aldetia.soundrecorder2.activities;

import I5.a;

import T5.c_2;

import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class SettingsActivity_MembersInjector implements a<SettingsActivity> {
  private final c_2<PreferenceUtil2> preferencesUtilProvider;

  public SettingsActivity_MembersInjector(c_2<PreferenceUtil2> preferencesUtilProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  public static a<SettingsActivity> create(
      c_2<PreferenceUtil2> preferencesUtilProvider) {
    return new SettingsActivity_MembersInjector(preferencesUtilProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The provider is queried on every call; this injector keeps no instance of its own.
    injectPreferencesUtil(instance, preferencesUtilProvider.get());
  }

  public static void injectPreferencesUtil(SettingsActivity instance,
      PreferenceUtil2 preferencesUtil) {
    // Writes the field directly, so it must stay non-private in SettingsActivity.
    instance.preferencesUtil = preferencesUtil;
  }
}
