/*
 * Builds RecordingsListViewModel instances for Dagger: get pulls a FileRepository from the wrapped
 * provider and passes it to newInstance, which only calls the constructor.
 */
package com.aldetia.soundrecorder2.fragments.recordings;


import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;

public final class RecordingsListViewModel_Factory implements Provider<RecordingsListViewModel> {
  private final Provider<FileRepository> fileResositoryProvider;

  public RecordingsListViewModel_Factory(
      Provider<FileRepository> fileResositoryProvider) {
    this.fileResositoryProvider = fileResositoryProvider;
  }

  @Override
  public RecordingsListViewModel get() {
    // Each call creates a new view model that registers a forever observer in its constructor, so
    // each one needs onCleared to run to detach it.
    return newInstance(fileResositoryProvider.get());
  }

  public static RecordingsListViewModel_Factory create(
      Provider<FileRepository> fileResositoryProvider) {
    return new RecordingsListViewModel_Factory(fileResositoryProvider);
  }

  public static RecordingsListViewModel newInstance(FileRepository fileResository) {
    return new RecordingsListViewModel(fileResository);
  }
}
