package com.aldetia.soundrecorder2.activities.drive;

/**
 * inject() casts the generated component to this type to fill the activity's fields.
 */
public interface DriveSignInActivity_GeneratedInjector {
  void injectDriveSignInActivity(DriveSignInActivity driveSignInActivity);
}
