/*
 * Builds DriveDetailsViewModel instances for dependency injection. The provider supplies the
 * repository, and each get call constructs a fresh view model from it, while newInstance lets
 * callers pass a repository directly.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import dagger.internal.Factory;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.DriveServiceRepository;

public final class DriveDetailsViewModel_Factory implements Factory {
  private final Provider driveServiceRepositoryProvider;

  public DriveDetailsViewModel_Factory(Provider driveServiceRepositoryProvider) {
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
  }

  @Override
  public DriveDetailsViewModel get() {
    // The provider is untyped, so its result is cast to the repository type before the view model
    // is built.
    return newInstance((DriveServiceRepository) driveServiceRepositoryProvider.get());
  }

  public static DriveDetailsViewModel_Factory create(
      Provider driveServiceRepositoryProvider) {
    return new DriveDetailsViewModel_Factory(driveServiceRepositoryProvider);
  }

  public static DriveDetailsViewModel newInstance(DriveServiceRepository driveServiceRepository) {
    return new DriveDetailsViewModel(driveServiceRepository);
  }
}
