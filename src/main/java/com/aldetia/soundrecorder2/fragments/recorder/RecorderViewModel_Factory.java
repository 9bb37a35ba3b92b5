/*
 * Builds RecorderViewModel instances for Dagger. create wraps a RecorderServiceRepository
 * provider, and get pulls a repository from it and passes it to newInstance, which only calls the
 * constructor, so code that already holds a repository can skip the provider.
 */
package com.aldetia.soundrecorder2.fragments.recorder;


import dagger.internal.Provider;

import com.aldetia.soundrecorder2.services.recorderservice.RecorderServiceRepository;

public final class RecorderViewModel_Factory implements Provider<RecorderViewModel> {
  private final Provider<RecorderServiceRepository> recorderServiceRepositoryProvider;

  public RecorderViewModel_Factory(
      Provider<RecorderServiceRepository> recorderServiceRepositoryProvider) {
    this.recorderServiceRepositoryProvider = recorderServiceRepositoryProvider;
  }

  @Override
  public RecorderViewModel get() {
    // Each call makes a new view model; whether the repository is a new object depends on the
    // provider.
    return newInstance(recorderServiceRepositoryProvider.get());
  }

  public static RecorderViewModel_Factory create(
      Provider<RecorderServiceRepository> recorderServiceRepositoryProvider) {
    return new RecorderViewModel_Factory(recorderServiceRepositoryProvider);
  }

  public static RecorderViewModel newInstance(
      RecorderServiceRepository recorderServiceRepository) {
    return new RecorderViewModel(recorderServiceRepository);
  }
}
