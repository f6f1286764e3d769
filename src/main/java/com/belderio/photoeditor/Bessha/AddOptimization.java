/*
 * Requests a full-screen Audience Network ad in the activity held in SooleMaga.activity, so the
 * launcher's onCreate must have run first. The placement id comes from Boga.BG_Intertitial_KEY.
 * The listener shows the ad only after a successful load and leaves every other callback empty.
 */
package com.belderio.photoeditor.Bessha;

import com.belderio.photoeditor.Bewarsi.SooleMaga;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AddOptimization {

    /** Loads the Audience Network interstitial for the home screen and shows it once loaded. */
    public static void loadAudienceNetworkAd() {
        // interstitialAd is final so the anonymous listener below can call show on it.
        final InterstitialAd interstitialAd = new InterstitialAd(SooleMaga.activity, Boga.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous, and its outcome arrives in the listener set above.
        interstitialAd.loadAd();
    }
}
