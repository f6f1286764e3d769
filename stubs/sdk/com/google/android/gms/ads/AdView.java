/*
 * Stand-in for Google's ad SDK (play-services-ads), which no registry serves and no run here may call:
 * no ad network is here, so no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Never calls onAdFailedToLoad, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
