/*
 * Sets PlayerFragment's package-visible fileRepository field from a Dagger Provider. injectMembers
 * fetches an instance and hands it to the static injectFileRepository, which does the plain field
 * write. The provider is untyped, so the result of get is cast to FileRepository.
 */
package com.aldetia.soundrecorder2.fragments.player;

import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;

import dagger.MembersInjector;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider fileRepositoryProvider;

  public PlayerFragment_MembersInjector(Provider fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider fileRepositoryProvider) {
    return new PlayerFragment_MembersInjector(fileRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    injectFileRepository(instance, (FileRepository) fileRepositoryProvider.get());
  }

  /**
   * Can also be called directly to set the field on a given fragment.
   */
  public static void injectFileRepository(PlayerFragment instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }
}
