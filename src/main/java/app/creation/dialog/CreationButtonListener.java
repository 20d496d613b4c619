package app.creation.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_MyCreationActivity;

public class CreationButtonListener implements android.view.View.OnClickListener
{

    public final SPE_MainActivity activity;

    /**
     * With a loaded interstitial, the creations screen opens once the ad is dismissed or fails. The
     * ad reference is cleared whether it is dismissed or fails to show, so it is never shown
     * twice, and a reload is asked for. Without an ad, the screen opens at once.
     */
    public void onClick(View view)
    {
        InterstitialAd interstitialAd = activity.interstitialAd;
        if(interstitialAd != null)
        {
            interstitialAd.show(activity);
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                public void onAdDismissedFullScreenContent()
                {
                    activity.interstitialAd = null;
                    activity.startActivity(new Intent(activity, SPE_MyCreationActivity.class));
                    SPE_MainActivity.reloadInterstitialIfNeeded(activity);
                    Log.e("TAG", "The ad was dismissed.");
                }

                public void onAdFailedToShowFullScreenContent(AdError adError)
                {
                    activity.interstitialAd = null;
                    onAdDismissedFullScreenContent();
                    Log.e("TAG", "The ad failed to show.");
                }

                public void onAdShowedFullScreenContent()
                {
                    Log.e("TAG", "The ad was shown.");
                }


            });
            return;
        } else
        {
            activity.startActivity(new Intent(activity, SPE_MyCreationActivity.class));
            return;
        }
    }

    public CreationButtonListener(SPE_MainActivity spe_mainactivity)
    {
        activity = spe_mainactivity;
    }
}
