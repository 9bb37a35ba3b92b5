package com.aldetia.soundrecorder2.utils;

import T5.c_2;

import com.aldetia.soundrecorder2.repository.FileRepository;

/**
 * Each get() builds a new PopupDialogUtils. It asks repositoryProvider for the repository every
 * time.
 */
public final class PopupDialogUtils_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public PopupDialogUtils_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PopupDialogUtils get() {
    // repositoryProvider must yield a FileRepository, or this cast throws ClassCastException.
    return newInstance((FileRepository) repositoryProvider.get());
  }

  public static PopupDialogUtils_Factory create(c_2 repositoryProvider) {
    return new PopupDialogUtils_Factory(repositoryProvider);
  }

  public static PopupDialogUtils newInstance(FileRepository repository) {
    return new PopupDialogUtils(repository);
  }
}
