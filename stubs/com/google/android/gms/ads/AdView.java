// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. It stays a plain, empty view: no ad content is ever fetched or drawn.
 */
public final class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Sets the ad unit the banner loads from.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Sets the banner's size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Starts a banner load. Nothing is fetched, so the view stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
