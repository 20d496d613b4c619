// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads;

/**
 * An error reported by the ads SDK: a code, a message and the domain that raised it.
 */
public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * Returns the error's message.
     */
    public String getMessage() {
        return message;
    }
}
