package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

/**
 * Entry point that injects a DriveLoginFragment.
 */
public interface DriveLoginFragment_GeneratedInjector {
  /**
   * Called at most once per fragment, because the base class guards the call with its injected
   * flag.
   */
  void injectDriveLoginFragment(DriveLoginFragment hilt_driveLoginFragment);
}
