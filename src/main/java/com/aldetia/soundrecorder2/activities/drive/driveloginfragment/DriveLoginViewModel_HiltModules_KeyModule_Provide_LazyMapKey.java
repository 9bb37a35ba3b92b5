/*
 * Holds the view model's fully qualified class name as a string key, plus a field of its type that
 * is never assigned here.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

public final class DriveLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DriveLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel";
}
