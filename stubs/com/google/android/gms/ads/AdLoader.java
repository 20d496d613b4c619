// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads for one ad unit and hands them to the listeners its Builder was given.
 */
public class AdLoader {
    public final String adUnitId;
    public final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    public final NativeAdOptions nativeAdOptions;
    public final AdListener adListener;

    public AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        nativeAdOptions = builder.nativeAdOptions;
        adListener = builder.adListener;
    }

    /**
     * Loads one native ad. Later, on the main looper, a non-empty ad unit id delivers an ad to the
     * native ad listener; an empty one delivers a LoadAdError to the ad listener.
     */
    public void loadAd(AdRequest adRequest) {
        // The request is ignored and nothing is fetched: any non-empty id gets an ad on the next
        // main-looper turn, whereas the SDK loads over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Ad unit id is empty", "com.google.android.gms.ads"));
            } else {
                nativeAdListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        public final String adUnitId;
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public NativeAdOptions nativeAdOptions;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Sets the listener that receives each loaded native ad.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * Sets the options of the native ads to load.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        /**
         * Sets the listener that receives load failures.
         */
        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Returns a loader with what was set so far.
         */
        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
