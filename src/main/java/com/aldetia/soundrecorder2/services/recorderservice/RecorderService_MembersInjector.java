/*
 * Fills three fields of a RecorderService with values taken from Dagger providers. The
 * constructor, or create, stores the providers. injectMembers then asks each provider for a value
 * once per call and passes it to a static setter, which writes the field directly. Because of
 * that, those fields must be visible to this package.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class RecorderService_MembersInjector implements MembersInjector<RecorderService> {
  private final Provider<RecorderServiceRepository> recorderServiceRepositoryProvider;

  private final Provider<FileRepository> repositoryProvider;

  private final Provider<PreferenceUtil2> preferenceUtilProvider;

  public RecorderService_MembersInjector(
      Provider<RecorderServiceRepository> recorderServiceRepositoryProvider,
      Provider<FileRepository> repositoryProvider, Provider<PreferenceUtil2> preferenceUtilProvider) {
    this.recorderServiceRepositoryProvider = recorderServiceRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<RecorderService> create(
      Provider<RecorderServiceRepository> recorderServiceRepositoryProvider,
      Provider<FileRepository> repositoryProvider, Provider<PreferenceUtil2> preferenceUtilProvider) {
    return new RecorderService_MembersInjector(recorderServiceRepositoryProvider, repositoryProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(RecorderService instance) {
    // Values are fetched at injection time, in this order: service repository, file repository,
    // then preferences. A provider that builds a new object on each get therefore gives each
    // injected service its own instance.
    injectRecorderServiceRepository(instance, recorderServiceRepositoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  /**
   * These static setters need no injector instance, so a single field can be set from a value
   * already in hand.
   */
  public static void injectPreferenceUtil(RecorderService instance,
      PreferenceUtil2 preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectRecorderServiceRepository(RecorderService instance,
      RecorderServiceRepository recorderServiceRepository) {
    instance.recorderServiceRepository = recorderServiceRepository;
  }

  public static void injectRepository(RecorderService instance, FileRepository repository) {
    instance.repository = repository;
  }
}
