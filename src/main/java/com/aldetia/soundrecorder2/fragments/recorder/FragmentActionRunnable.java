/*
 * Runs one of two static RecorderFragment actions on the stored fragment, picked by the mode fixed
 * at construction, so the choice can be posted as a plain Runnable.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

public final class FragmentActionRunnable implements Runnable {
    public final RecorderFragment fragment;
    public final int mode;

    public FragmentActionRunnable(RecorderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Only mode 0 selects runMobileAdsInit; any other value, such as 1 or -1, falls
            // through to loadAdRequest.
            case 0:
                RecorderFragment.runMobileAdsInit(this.fragment);
                break;
            default:
                RecorderFragment.loadAdRequest(this.fragment);
                break;
        }
    }
}
