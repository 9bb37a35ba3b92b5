/*
 * Holds RecordingsListViewModel's fully qualified class name as a static string, with a static
 * field of that type keeping the type referenced.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

public final class RecordingsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecordingsListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel";
}
