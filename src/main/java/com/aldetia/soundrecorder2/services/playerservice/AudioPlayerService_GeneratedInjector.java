/*
 * Interface that the generated component is cast to so it can fill in an AudioPlayerService
 * instance's dependencies.
 */
package com.aldetia.soundrecorder2.services.playerservice;

public interface AudioPlayerService_GeneratedInjector {
  void injectAudioPlayerService(AudioPlayerService audioPlayerService);
}
