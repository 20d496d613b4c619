// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad once it is shown. Every method does nothing unless
 * overridden.
 */
public abstract class FullScreenContentCallback {

    /**
     * Called when the ad has been closed.
     */
    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Called when the ad could not be shown.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * Called when the ad has been shown.
     */
    public void onAdShowedFullScreenContent() {
    }
}
