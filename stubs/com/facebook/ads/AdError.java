// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdError.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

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

    /**
     * A load never fills: reports the failure later, on the main thread, to the listener (if any).
     */
    static void reportNoFill(Ad ad, String placementId, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError("No fill for placement " + placementId));
            }
        });
    }
}
