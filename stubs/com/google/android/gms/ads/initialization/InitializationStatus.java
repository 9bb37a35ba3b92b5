/*
 * Stand-in for the AdMob SDK's (play-services-ads) InitializationStatus: the adapter states that
 * MobileAds.initialize reports.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
