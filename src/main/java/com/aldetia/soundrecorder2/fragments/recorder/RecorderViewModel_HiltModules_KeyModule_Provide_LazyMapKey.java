/*
 * Holds RecorderViewModel's fully qualified class name as a static string, with a static field of
 * that type keeping the type referenced.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

public final class RecorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecorderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel";
}
