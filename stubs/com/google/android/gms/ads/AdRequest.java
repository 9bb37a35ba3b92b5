/*
 * Stand-in for the AdMob SDK's (play-services-ads) AdRequest: an ad request with no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
