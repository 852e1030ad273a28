// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.RewardedInterstitialAd.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.content.Context;

/**
 * Rewarded full-screen ad. Its load never fills: loadAd reports onError later, on the main
 * thread, so isAdLoaded stays false and show has nothing to show.
 */
public class RewardedInterstitialAd implements Ad {

    private final String placementId;

    public RewardedInterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedInterstitialLoadAdConfig buildLoadAdConfig() {
        return new RewardedInterstitialLoadAdConfig();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        AdError.reportNoFill(this, placementId, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public RewardedInterstitialShowAdConfig buildShowAdConfig() {
        return new RewardedInterstitialShowAdConfig();
    }

    public void show(RewardedInterstitialShowAdConfig config) {
        // Nothing was loaded, so there is nothing to show.
    }

    /**
     * Load settings. It is its own builder: withAdListener sets the listener and build returns
     * the same object.
     */
    public static final class RewardedInterstitialLoadAdConfig {

        private RewardedInterstitialAdListener listener;

        private RewardedInterstitialLoadAdConfig() {
        }

        public RewardedInterstitialLoadAdConfig withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return this;
        }
    }

    /**
     * Show settings, its own builder like the load settings. The orientation is not kept, since
     * no ad is ever shown.
     */
    public static final class RewardedInterstitialShowAdConfig {

        private RewardedInterstitialShowAdConfig() {
        }

        public RewardedInterstitialShowAdConfig withAppOrientation(int orientation) {
            return this;
        }

        public RewardedInterstitialShowAdConfig build() {
            return this;
        }
    }
}
