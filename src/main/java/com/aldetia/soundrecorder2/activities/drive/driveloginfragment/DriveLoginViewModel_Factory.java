/*
 * Creates a DriveLoginViewModel on each get() call, taking the repository from the held provider
 * at that moment rather than at construction.
 */
package com.aldetia.soundrecorder2.activities.drive.driveloginfragment;

import dagger.internal.Factory;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.DriveServiceRepository;

public final class DriveLoginViewModel_Factory implements Factory<DriveLoginViewModel> {
  private final Provider<DriveServiceRepository> driveServiceRepositoryProvider;

  public DriveLoginViewModel_Factory(
      Provider<DriveServiceRepository> driveServiceRepositoryProvider) {
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
  }

  @Override
  public DriveLoginViewModel get() {
    // The provider is asked on every call, so each view model gets whatever repository instance
    // the provider returns then.
    return newInstance(driveServiceRepositoryProvider.get());
  }

  public static DriveLoginViewModel_Factory create(
      Provider<DriveServiceRepository> driveServiceRepositoryProvider) {
    return new DriveLoginViewModel_Factory(driveServiceRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository, with no provider involved.
   */
  public static DriveLoginViewModel newInstance(
      DriveServiceRepository driveServiceRepository) {
    return new DriveLoginViewModel(driveServiceRepository);
  }
}
