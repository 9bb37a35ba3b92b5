/*
 * Fills a DriveSignInActivity's driveServiceRepository and preferencesUtil fields from two Dagger
 * providers. The constructor and create only store the providers. injectMembers calls get() on
 * each at injection time, repository first and then preferences, and passes the results to the
 * static setters, which can also be used alone with ready instances.
 */
package com.aldetia.soundrecorder2.activities.drive;

import dagger.MembersInjector;
import dagger.internal.Provider;



import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class DriveSignInActivity_MembersInjector implements MembersInjector<DriveSignInActivity> {
  private final Provider<DriveServiceRepository> driveServiceRepositoryProvider;

  private final Provider<PreferenceUtil2> preferencesUtilProvider;

  public DriveSignInActivity_MembersInjector(
      Provider<DriveServiceRepository> driveServiceRepositoryProvider,
      Provider<PreferenceUtil2> preferencesUtilProvider) {
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  public static MembersInjector<DriveSignInActivity> create(
      Provider<DriveServiceRepository> driveServiceRepositoryProvider,
      Provider<PreferenceUtil2> preferencesUtilProvider) {
    return new DriveSignInActivity_MembersInjector(driveServiceRepositoryProvider, preferencesUtilProvider);
  }

  @Override
  public void injectMembers(DriveSignInActivity instance) {
    // Each get() returns whatever the provider supplies for its binding, whether a new or a shared
    // instance.
    injectDriveServiceRepository(instance, driveServiceRepositoryProvider.get());
    injectPreferencesUtil(instance, preferencesUtilProvider.get());
  }

  public static void injectDriveServiceRepository(DriveSignInActivity instance,
      DriveServiceRepository driveServiceRepository) {
    // Assigns the field directly, so the activity's injected fields must stay non-private and in
    // this package.
    instance.driveServiceRepository = driveServiceRepository;
  }

  public static void injectPreferencesUtil(DriveSignInActivity instance,
      PreferenceUtil2 preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }
}
