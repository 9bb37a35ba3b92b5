package com.aldetia.soundrecorder2;

import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment;

/**
 * Selector 0 logs adapter status at application level. Any other value hands the status to
 * RecorderFragment.
 */
public final class ResultDispatcher {
  public final int selector;

  public ResultDispatcher(int selector) {
    this.selector = selector;
  }

  public final void dispatch(n2.b_2 initializationStatus) {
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
