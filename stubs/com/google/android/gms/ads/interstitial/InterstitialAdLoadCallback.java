// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Receives the result of InterstitialAd.load. Every method does nothing unless overridden.
 */
public abstract class InterstitialAdLoadCallback {

    /**
     * Called on the main thread with the loaded ad.
     */
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    /**
     * Called on the main thread when no ad could be loaded.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
