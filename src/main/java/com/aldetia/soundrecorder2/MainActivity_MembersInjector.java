/*
 * Fills six fields of a MainActivity by asking a Provider for each value and assigning the result.
 * The constructor, or the static create method, stores the six providers. injectMembers then calls
 * get() on each one in a fixed order: file repository, CAB util, popup dialog utils, Drive service
 * repository, preference util and Android utils. It passes each value to a static setter that
 * writes straight into the activity's field. Every injectMembers call asks all providers again, so
 * whether an object is shared between calls depends only on the provider.
 */
package com.aldetia.soundrecorder2;

import dagger.MembersInjector;
import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.utils.AndroidUtils;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class MainActivity_MembersInjector implements MembersInjector {
  private final Provider fileRepositoryProvider;

  private final Provider cabUtilProvider;

  private final Provider popupDialogUtilsProvider;

  private final Provider driveServiceRepositoryProvider;

  private final Provider preferenceUtilProvider;

  private final Provider androidUtilsProvider;

  public MainActivity_MembersInjector(Provider fileRepositoryProvider,
      Provider cabUtilProvider, Provider popupDialogUtilsProvider,
      Provider driveServiceRepositoryProvider,
      Provider preferenceUtilProvider,
      Provider androidUtilsProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.cabUtilProvider = cabUtilProvider;
    this.popupDialogUtilsProvider = popupDialogUtilsProvider;
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.androidUtilsProvider = androidUtilsProvider;
  }

  /**
   * Equivalent to the constructor. The providers are kept as given, without null checks, so a null
   * provider fails only later, when injectMembers calls get() on it.
   */
  public static MembersInjector create(
      Provider fileRepositoryProvider, Provider cabUtilProvider,
      Provider popupDialogUtilsProvider,
      Provider driveServiceRepositoryProvider,
      Provider preferenceUtilProvider,
      Provider androidUtilsProvider) {
    return new MainActivity_MembersInjector(fileRepositoryProvider, cabUtilProvider, popupDialogUtilsProvider, driveServiceRepositoryProvider, preferenceUtilProvider, androidUtilsProvider);
  }

  /**
   * The untyped overload casts to MainActivity, so passing any other object throws
   * ClassCastException before any field is set.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * Each cast is unchecked until runtime. If one provider yields the wrong type, a
   * ClassCastException stops the sequence at that step, and the fields set before it stay set.
   */
  public void injectMembers(MainActivity instance) {
    injectFileRepository(instance, (FileRepository) fileRepositoryProvider.get());
    injectCabUtil(instance, (CabUtil) cabUtilProvider.get());
    injectPopupDialogUtils(instance, (PopupDialogUtils) popupDialogUtilsProvider.get());
    injectDriveServiceRepository(instance, (DriveServiceRepository) driveServiceRepositoryProvider.get());
    injectPreferenceUtil(instance, (PreferenceUtil2) preferenceUtilProvider.get());
    injectAndroidUtils(instance, (AndroidUtils) androidUtilsProvider.get());
  }

  /**
   * The static setters can set a single field without building an injector. None checks for null,
   * so a null value is stored as is.
   */
  public static void injectFileRepository(MainActivity instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void injectCabUtil(MainActivity instance, CabUtil cabUtil) {
    instance.cabUtil = cabUtil;
  }

  public static void injectPopupDialogUtils(MainActivity instance,
      PopupDialogUtils popupDialogUtils) {
    instance.popupDialogUtils = popupDialogUtils;
  }

  public static void injectDriveServiceRepository(MainActivity instance,
      DriveServiceRepository driveServiceRepository) {
    instance.driveServiceRepository = driveServiceRepository;
  }

  public static void injectPreferenceUtil(MainActivity instance, PreferenceUtil2 preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectAndroidUtils(MainActivity instance, AndroidUtils androidUtils) {
    instance.androidUtils = androidUtils;
  }
}
