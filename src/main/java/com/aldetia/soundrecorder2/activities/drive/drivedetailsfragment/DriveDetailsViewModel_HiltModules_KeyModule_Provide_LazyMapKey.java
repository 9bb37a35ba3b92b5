package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

/**
 * The key string must equal DriveDetailsViewModel's fully qualified name. Renaming or moving the
 * class means updating it.
 */
public final class DriveDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the view model class referenced.
   */
  static DriveDetailsViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel";
}
