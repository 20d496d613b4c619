/*
 * Ad listener that only logs each load failure's message under the main activity's tag. The
 * activity passed to the constructor is ignored, not kept.
 */
package app.creation.dialog;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;

public class AdLoadFailureCallback extends AdListener
{

    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.e("SPE_MainActivity", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    public AdLoadFailureCallback(SPE_MainActivity spe_mainactivity)
    {
    }
}
