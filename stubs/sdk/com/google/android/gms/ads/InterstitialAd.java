/*
 * Stand-in for Google's ad SDK (play-services-ads), which no registry serves and no run here may call:
 * no ad network is here, so no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * No listener callback, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
