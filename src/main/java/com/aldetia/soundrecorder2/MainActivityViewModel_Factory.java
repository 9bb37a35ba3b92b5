/*
 * Dagger factory that builds a MainActivityViewModel from a provider of FileRepository.
 */
package com.aldetia.soundrecorder2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;

public final class MainActivityViewModel_Factory implements Factory {
  private final Provider fileRepositoryProvider;

  public MainActivityViewModel_Factory(Provider fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Every get call builds a new view model with whatever the provider returns at that moment,
    // cast to FileRepository.
    return newInstance((FileRepository) fileRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider fileRepositoryProvider) {
    return new MainActivityViewModel_Factory(fileRepositoryProvider);
  }

  public static MainActivityViewModel newInstance(FileRepository fileRepository) {
    return new MainActivityViewModel(fileRepository);
  }
}
