// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.initialization;

/**
 * Told once the ads SDK has started.
 */
public interface OnInitializationCompleteListener {

    /**
     * Called on the main thread with the state of each mediation adapter.
     */
    void onInitializationComplete(InitializationStatus initializationStatus);
}
