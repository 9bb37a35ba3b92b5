/*
 * Declares a method that injects the fields of a PlayerFragment.
 */
package com.aldetia.soundrecorder2.fragments.player;

public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
