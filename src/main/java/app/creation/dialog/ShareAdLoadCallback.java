/*
 * Load callback for the share screen's interstitial ad. A loaded ad is stored on the activity; a
 * failure logs its message and clears the field, so the activity holds either the newest loaded ad
 * or null.
 */
package app.creation.dialog;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_ShareActivity;

public class ShareAdLoadCallback extends InterstitialAdLoadCallback
{
    public final SPE_ShareActivity activity;

    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.e("SPE_ShareActivity", "OnFailed Error" + loadAdError.getMessage());
        activity.interstitialAd = null;
    }

    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        activity.interstitialAd = interstitialAd;
        Log.e("SPE_ShareActivity", "onAdLoaded");
    }

    public ShareAdLoadCallback(SPE_ShareActivity spe_shareactivity)
    {
        activity = spe_shareactivity;
    }
}
