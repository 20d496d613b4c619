// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * How native ads are loaded: here, only the options of their video.
 */
public final class NativeAdOptions {
    /**
     * A public field in this stub, while the SDK exposes it only through getVideoOptions().
     */
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
    }

    public static final class Builder {
        public VideoOptions videoOptions;

        /**
         * Sets the options of the ads' video.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * Returns the options set so far.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
