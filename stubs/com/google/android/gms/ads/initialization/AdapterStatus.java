/*
 * Stand-in for the AdMob SDK's (play-services-ads) AdapterStatus: one mediation adapter's state.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
