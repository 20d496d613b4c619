// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The state of the ads SDK's start-up.
 */
public interface InitializationStatus {

    /**
     * Returns each mediation adapter's status, keyed by the adapter's class name.
     */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
