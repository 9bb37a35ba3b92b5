/*
 * Stand-in for the AdMob SDK's (play-services-ads) listener of MobileAds.initialize. The ad
 * service can't be had here; see MobileAds.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
