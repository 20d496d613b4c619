// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size of a banner, in density-independent pixels.
 */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns an anchored banner size for the given width. With no ad content to fit, the height
     * is the standard banner's 50.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is always 50 here, whereas the SDK sizes it per device.
        return new AdSize(width, 50);
    }
}
