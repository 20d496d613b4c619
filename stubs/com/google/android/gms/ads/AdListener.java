// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Receives the events of an ad loaded by an AdLoader. Every method does nothing unless overridden.
 */
public abstract class AdListener {

    /**
     * Called on the main thread when the ad could not be loaded.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
