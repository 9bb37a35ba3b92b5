/*
 * Holds MainActivityViewModel's fully qualified class name as a string key, plus a static field
 * typed as that class.
 */
package com.aldetia.soundrecorder2;

public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.MainActivityViewModel";
}
