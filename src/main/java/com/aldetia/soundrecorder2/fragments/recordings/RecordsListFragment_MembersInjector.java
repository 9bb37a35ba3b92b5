/*
 * Fills the two @Inject fields of RecordsListFragment. injectMembers takes a value from each
 * provider and assigns it through the static setters, cabUtil first and then fileRepository. The
 * providers are untyped, so each value is cast, and a provider that yields the wrong type fails
 * with ClassCastException at injection. The setters write the package-visible fields directly, so
 * those fields cannot be private.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.utils.CabUtil;

import dagger.MembersInjector;

public final class RecordsListFragment_MembersInjector implements MembersInjector<RecordsListFragment> {
  private final Provider cabUtilProvider;

  private final Provider fileRepositoryProvider;

  public RecordsListFragment_MembersInjector(Provider cabUtilProvider,
      Provider fileRepositoryProvider) {
    this.cabUtilProvider = cabUtilProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static MembersInjector<RecordsListFragment> create(Provider cabUtilProvider,
      Provider fileRepositoryProvider) {
    return new RecordsListFragment_MembersInjector(cabUtilProvider, fileRepositoryProvider);
  }

  @Override
  public void injectMembers(RecordsListFragment instance) {
    injectCabUtil(instance, (CabUtil) cabUtilProvider.get());
    injectFileRepository(instance, (FileRepository) fileRepositoryProvider.get());
  }

  public static void injectCabUtil(RecordsListFragment instance, CabUtil cabUtil) {
    instance.cabUtil = cabUtil;
  }

  public static void injectFileRepository(RecordsListFragment instance,
      FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }
}
