// Stand-in for Google Mobile Ads: an error.
package com.google.android.gms.ads;

/**
 * Holds only a message, unlike the SDK's AdError, which also has a code, a domain and getters.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
