/*
 * Fills FileDetailsFragment.fileRepository from a Provider. injectMembers asks the provider for a
 * value on each call and hands it to the static injectFileRepository, which does the plain field
 * assignment and can also be called directly with any repository.
 */
package com.aldetia.soundrecorder2.fragments;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileDetailsFragment_MembersInjector implements MembersInjector<FileDetailsFragment> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public FileDetailsFragment_MembersInjector(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static MembersInjector<FileDetailsFragment> create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new FileDetailsFragment_MembersInjector(fileRepositoryProvider);
  }

  @Override
  public void injectMembers(FileDetailsFragment instance) {
    // provider.get() runs once per injection, not when the injector is constructed.
    injectFileRepository(instance, fileRepositoryProvider.get());
  }

  public static void injectFileRepository(FileDetailsFragment instance,
      FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }
}
