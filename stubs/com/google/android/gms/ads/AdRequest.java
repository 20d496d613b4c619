// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The targeting of one ad request: here, only the ids of the test devices it names.
 */
public class AdRequest {
    public final Set<String> testDevices;

    public AdRequest(Builder builder) {
        testDevices = new HashSet<>(builder.testDevices);
    }

    public static class Builder {
        public final Set<String> testDevices = new HashSet<>();

        /**
         * Names a device that gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /**
         * Returns the request built so far.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
