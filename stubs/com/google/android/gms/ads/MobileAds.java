// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/**
 * Starts the ads SDK.
 */
public class MobileAds {

    /**
     * Reports completion to the listener on the main looper, with the adapter statuses there are:
     * none, since no mediation adapter is present.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Nothing is started; only the completion callback is posted.
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
