// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Controls the video of an ad. Only its callback type is used here.
 */
public final class VideoController {

    /**
     * Receives the events of an ad's video. Every method does nothing unless overridden.
     */
    public abstract static class VideoLifecycleCallbacks {

        /**
         * Called when the video has played to its end.
         */
        public void onVideoEnd() {
        }
    }
}
