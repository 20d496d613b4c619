// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.initialization;

/**
 * The start-up state of one mediation adapter.
 */
public interface AdapterStatus {

    /**
     * Returns a description of the adapter's state.
     */
    String getDescription();

    /**
     * Returns how long the adapter took to start, in milliseconds.
     */
    int getLatency();
}
