// Stand-in for the ad service (Facebook Audience Network): no real ads, no network call.
package com.facebook.ads;

/**
 * Holds only a message here; the library's AdError also has an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
