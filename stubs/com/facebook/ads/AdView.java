// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdView.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner view. Its load never fills: loadAd reports onError later, on the main thread.
 */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdError.reportNoFill(this, placementId, config.listener);
    }

    /**
     * Load settings. It is its own builder: withAdListener sets the listener and build returns
     * the same object.
     */
    public static final class AdViewLoadConfig {

        private AdListener listener;

        private AdViewLoadConfig() {
        }

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
