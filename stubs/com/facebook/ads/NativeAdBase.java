// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.NativeAdBase.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;


/**
 * Common part of native ads. Its load never fills: loadAd reports onError later, on the main
 * thread, so isAdLoaded stays false.
 */
public abstract class NativeAdBase implements Ad {

    private final String placementId;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdError.reportNoFill(this, placementId, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void unregisterView() {
        // Never registered: an ad that did not load is never bound to a view.
    }

    /**
     * Load settings. It is its own builder: withAdListener sets the listener and build returns
     * the same object.
     */
    public static final class NativeLoadAdConfig {

        private NativeAdListener listener;

        private NativeLoadAdConfig() {
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
