/*
 * Interface through which the component injects FileDetailsFragment.
 */
package com.aldetia.soundrecorder2.fragments;

public interface FileDetailsFragment_GeneratedInjector {
  void injectFileDetailsFragment(FileDetailsFragment fileDetailsFragment);
}
