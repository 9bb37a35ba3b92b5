/*
 * Turns a consent callback into a call to RecorderFragment.onConsentInfoUpdated, passing the
 * fragment captured at construction and the FormError received.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

import com.google.android.ump.FormError;

public final class RecorderFragmentBridge {
    public final RecorderFragment fragment;

    public RecorderFragmentBridge(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleResult(FormError consentResult) {
        RecorderFragment.onConsentInfoUpdated(this.fragment, consentResult);
    }
}
