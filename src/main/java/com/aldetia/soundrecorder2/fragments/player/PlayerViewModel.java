/*
 * Hilt view model with an injectable no-argument constructor; it holds no state.
 */
package com.aldetia.soundrecorder2.fragments.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class PlayerViewModel extends ViewModel {
  @Inject
  PlayerViewModel() {
  }
}
