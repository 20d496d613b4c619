package app.creation.dialog;

import com.google.android.gms.ads.nativead.NativeAd;
import com.renrolin.retouch.removeobject.photo.Activity.SPE_MainActivity;

/**
 * Keeps the main activity so native-ad load events can reach it.
 */
public final class MainActivityListener
        implements NativeAd.OnNativeAdLoadedListener
{

    public final SPE_MainActivity activity;

    /**
     * Keeps the loaded ad on the activity, which destroys it in onDestroy.
     */
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        activity.nativeAd = nativeAd;
    }

    public MainActivityListener(SPE_MainActivity spe_mainactivity)
    {
        activity = spe_mainactivity;
    }
}
