package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.repository.FileRepository;

public final class MainActivityViewModel_Factory implements T5.c_2 {
  private final T5.c_2 fileRepositoryProvider;

  public MainActivityViewModel_Factory(T5.c_2 fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call builds a new view model with a repository fetched from the provider at that
    // moment.
    return newInstance((FileRepository) fileRepositoryProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      T5.c_2 fileRepositoryProvider) {
    return new MainActivityViewModel_Factory(fileRepositoryProvider);
  }

  /**
   * Takes the repository directly, without the provider.
   */
  public static MainActivityViewModel newInstance(FileRepository fileRepository) {
    return new MainActivityViewModel(fileRepository);
  }
}
