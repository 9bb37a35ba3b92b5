/*
 * Declares a single method that receives a VoiceRecorderApplication to inject.
 */
package com.aldetia.soundrecorder2;

public interface VoiceRecorderApplication_GeneratedInjector {
  void injectVoiceRecorderApplication(VoiceRecorderApplication application);
}
