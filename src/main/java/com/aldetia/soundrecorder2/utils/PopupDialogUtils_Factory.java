/*
 * Dagger-style factory that builds a new PopupDialogUtils on every get() call, using a
 * FileRepository taken from the injected provider.
 */
package com.aldetia.soundrecorder2.utils;

import dagger.internal.Factory;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.FileRepository;

public final class PopupDialogUtils_Factory implements Factory {
  private final Provider repositoryProvider;

  public PopupDialogUtils_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PopupDialogUtils get() {
    // The raw Provider returns Object, so this cast throws ClassCastException if the provider
    // supplies anything other than a FileRepository.
    return newInstance((FileRepository) repositoryProvider.get());
  }

  public static PopupDialogUtils_Factory create(Provider repositoryProvider) {
    return new PopupDialogUtils_Factory(repositoryProvider);
  }

  public static PopupDialogUtils newInstance(FileRepository repository) {
    return new PopupDialogUtils(repository);
  }
}
