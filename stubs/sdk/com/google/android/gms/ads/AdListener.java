/*
 * Stand-in for Google's ad SDK (play-services-ads), which no registry serves and no run here may call:
 * no ad network is here, so no ad ever fills.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
