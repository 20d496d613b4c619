// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad, loaded with load() and shown once with show(). It holds no ad content.
 */
public class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;

    /**
     * Loads an ad. Later, on the main looper, a non-empty ad unit id delivers a new ad to
     * onAdLoaded; an empty one delivers a LoadAdError to onAdFailedToLoad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        // Nothing is fetched and the request is ignored: any non-empty id loads, whereas the SDK
        // fetches over the network and may fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Ad unit id is empty", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /**
     * Sets the callback that receives the shown and dismissed events.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Shows the ad: "shown" and then "dismissed" are each posted on the main looper, and go to
     * the callback set by the time they run, so one set just after this call receives both.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        // The ad is dismissed at once here, whereas the SDK waits until the user closes it.
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
