/*
 * Receives the Mobile Ads initialization status and forwards it to one of two static handlers,
 * picked by the selector fixed at construction.
 */
package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ResultDispatcher implements OnInitializationCompleteListener {
  public final int selector;

  public ResultDispatcher(int selector) {
    this.selector = selector;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    // Selector 0 goes to the application's adapter-status logging; any other value goes to the
    // recorder fragment.
    switch (selector) {
      case 0:
        VoiceRecorderApplication.logAdapterStatus(initializationStatus);
        return;
      default:
        RecorderFragment.onMobileAdsInitialized(initializationStatus);
        return;
    }
  }
}
