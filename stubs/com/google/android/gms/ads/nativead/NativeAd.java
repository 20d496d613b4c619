// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad. It holds no ad content.
 */
public class NativeAd {

    /**
     * Releases the ad. There is nothing to release here.
     */
    public void destroy() {
    }

    /**
     * Receives each native ad an AdLoader loads.
     */
    public interface OnNativeAdLoadedListener {

        /**
         * Called on the main thread with the loaded ad.
         */
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
