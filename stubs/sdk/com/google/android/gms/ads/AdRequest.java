/*
 * Stand-in for Google's ad SDK (play-services-ads), which no registry serves and no run here may call:
 * no ad network is here, so no ad ever fills.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
