/*
 * Finishes a redo that waits behind an interstitial ad. The dismiss path and the failed-show path
 * take the same route: the handler drops its ad, the library redo runs, the host's pending flag is
 * cleared and the host may reload an ad. Because the failure path delegates, the redo runs once on
 * either outcome.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.advasoft.touchretouch.TouchRetouchLib;

/**
 * onAdDismissedFullScreenContent() runs TouchRetouchLib.OnRedoSelected() and clears
 * redoPending. onAdFailedToShowFullScreenContent() runs it too, so the redo is not lost.
 */
public class RedoAdCallback extends FullScreenContentCallback {

    public final SPE_TouchRetouchActivity.RedoHandler owner;

    public RedoAdCallback(SPE_TouchRetouchActivity.RedoHandler owner) { this.owner = owner; }



    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is dropped before anything else, so the reload helper called below sees no held
        // ad.
        owner.interstitialAd = null;
        TouchRetouchLib.OnRedoSelected();
        owner.host.redoPending = false;
        SPE_TouchRetouchActivity.reloadInterstitialIfNeeded(owner.host);
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.interstitialAd = null;
        onAdDismissedFullScreenContent();
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "The ad was shown.");
    }

}
