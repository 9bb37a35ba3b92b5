/*
 * Declares the single method through which a RecorderFragment receives its injected members.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

public interface RecorderFragment_GeneratedInjector {
  void injectRecorderFragment(RecorderFragment recorderFragment);
}
