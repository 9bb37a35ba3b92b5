package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.utils.AndroidUtils;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

/**
 * Fills MainActivity's six dependency fields from the providers passed in. It never creates the
 * activity itself.
 */
public final class MainActivity_MembersInjector implements I5.a {
  private final T5.c_2 fileRepositoryProvider;

  private final T5.c_2 cabUtilProvider;

  private final T5.c_2 popupDialogUtilsProvider;

  private final T5.c_2 driveServiceRepositoryProvider;

  private final T5.c_2 preferenceUtilProvider;

  private final T5.c_2 androidUtilsProvider;

  public MainActivity_MembersInjector(T5.c_2 fileRepositoryProvider,
      T5.c_2 cabUtilProvider, T5.c_2 popupDialogUtilsProvider,
      T5.c_2 driveServiceRepositoryProvider,
      T5.c_2 preferenceUtilProvider,
      T5.c_2 androidUtilsProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.cabUtilProvider = cabUtilProvider;
    this.popupDialogUtilsProvider = popupDialogUtilsProvider;
    this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.androidUtilsProvider = androidUtilsProvider;
  }

  /**
   * Returns the same object as the constructor, typed as the interface so callers don't depend on
   * this class.
   */
  public static I5.a create(
      T5.c_2 fileRepositoryProvider, T5.c_2 cabUtilProvider,
      T5.c_2 popupDialogUtilsProvider,
      T5.c_2 driveServiceRepositoryProvider,
      T5.c_2 preferenceUtilProvider,
      T5.c_2 androidUtilsProvider) {
    return new MainActivity_MembersInjector(fileRepositoryProvider, cabUtilProvider, popupDialogUtilsProvider, driveServiceRepositoryProvider, preferenceUtilProvider, androidUtilsProvider);
  }

  /**
   * Untyped entry point. Passing anything other than a MainActivity throws ClassCastException
   * here.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * Asks each provider once per call, in field order. A provider that returns null leaves that
   * field null without complaint.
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
   * These static setters let callers fill one field at a time. They only assign and check nothing.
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
