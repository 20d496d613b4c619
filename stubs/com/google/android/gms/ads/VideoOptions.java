// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

/**
 * How the video of an ad plays: here, only whether it starts muted.
 */
public final class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        public boolean startMuted = true;

        /**
         * Sets whether the video starts with its sound off.
         */
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /**
         * Returns the options set so far.
         */
        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
