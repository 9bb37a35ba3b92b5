/*
 * Declares one method that takes a RecorderService whose dependencies are to be injected.
 */
package com.aldetia.soundrecorder2.services.recorderservice;

public interface RecorderService_GeneratedInjector {
  void injectRecorderService(RecorderService recorderService);
}
