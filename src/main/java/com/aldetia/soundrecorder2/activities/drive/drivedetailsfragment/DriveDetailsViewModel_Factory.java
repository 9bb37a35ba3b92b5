package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import T5.c_2;

import com.aldetia.soundrecorder2.repository.DriveServiceRepository;

/**
 * Returns a new DriveDetailsViewModel on every get(). The repository is taken from the wrapped
 * provider at that moment.
 */
public final class DriveDetailsViewModel_Factory implements c_2 {
  private final c_2 driveServiceRepositoryProvider;

  public DriveDetailsViewModel_Factory(c_2 driveServiceRepositoryProvider) {
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
  }

  @Override
  public DriveDetailsViewModel get() {
    // The wrapped provider must yield a DriveServiceRepository, or this cast throws
    // ClassCastException.
    return newInstance((DriveServiceRepository) driveServiceRepositoryProvider.get());
  }

  public static DriveDetailsViewModel_Factory create(
      c_2 driveServiceRepositoryProvider) {
    return new DriveDetailsViewModel_Factory(driveServiceRepositoryProvider);
  }

  public static DriveDetailsViewModel newInstance(DriveServiceRepository driveServiceRepository) {
    return new DriveDetailsViewModel(driveServiceRepository);
  }
}
