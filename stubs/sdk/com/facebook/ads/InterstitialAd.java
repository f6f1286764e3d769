/*
 * Stand-in for Facebook's SDK, which no run here may call: it sends nothing, and no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * Never calls the listener, unlike the SDK.
     */
    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
