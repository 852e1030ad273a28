// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdError.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

/**
 * Why an ad failed to load.
 */
public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
