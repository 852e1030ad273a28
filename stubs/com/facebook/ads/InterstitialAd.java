// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.InterstitialAd.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.content.Context;

/**
 * Full-screen ad. Its load never fills: loadAd reports onError later, on the main thread, so
 * isAdLoaded stays false and show has nothing to show.
 */
public class InterstitialAd implements Ad {

    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AdError.reportNoFill(this, placementId, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }

    /**
     * Load settings. It is its own builder: withAdListener sets the listener and build returns
     * the same object.
     */
    public static final class InterstitialLoadAdConfig {

        private InterstitialAdListener listener;

        private InterstitialLoadAdConfig() {
        }

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
