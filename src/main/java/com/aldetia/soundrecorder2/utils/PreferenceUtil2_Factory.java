/*
 * Dagger-style factory that creates a new PreferenceUtil2 on each get() call from the Context its
 * provider supplies, so each call wraps the same preferences file in a fresh object.
 */
package com.aldetia.soundrecorder2.utils;

import dagger.internal.Factory;

import dagger.internal.Provider;


import android.content.Context;

public final class PreferenceUtil2_Factory implements Factory {
  private final Provider contextProvider;

  public PreferenceUtil2_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceUtil2 get() {
    // The cast relies on the provider yielding a Context; anything else throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static PreferenceUtil2_Factory create(Provider contextProvider) {
    return new PreferenceUtil2_Factory(contextProvider);
  }

  public static PreferenceUtil2 newInstance(Context context) {
    return new PreferenceUtil2(context);
  }
}
