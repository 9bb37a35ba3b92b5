package com.aldetia.soundrecorder2.fragments.recorder;

import consent.ConsentResult;

public final class RecorderFragmentBridge {
    public final RecorderFragment fragment;

    public RecorderFragmentBridge(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the consent result to the fragment's static handler, along with the fragment captured
     * at construction.
     */
    public final void handleResult(ConsentResult consentResult) {
        RecorderFragment.onConsentInfoUpdated(this.fragment, consentResult);
    }
}
