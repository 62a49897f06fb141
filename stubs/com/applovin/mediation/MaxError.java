// Stand-in for the AppLovin MAX SDK: why a load failed.
package com.applovin.mediation;

/**
 * Carries only a message here; AppLovin's MaxError also gives a code.
 */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{" + message + "}";
    }
}
