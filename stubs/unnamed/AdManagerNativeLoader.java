// Plain stand-in for the Google Mobile Ads SDK native ad loader.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads native ads. A load never fills: it reports onAdFailedToLoad to the ad listener later, on
 * the main thread.
 */
public final class AdManagerNativeLoader {

    private final String adUnitId;
    private final AdListenerCallback adListener;

    private AdManagerNativeLoader(String adUnitId, AdListenerCallback adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public void loadAd(AdMobRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new AdLoadError("No fill for ad unit " + adUnitId));
            }
        });
    }

    public void loadAdManagerAd(AdManagerRequest request) {
        loadAd(request);
    }

    public static final class AdLoaderBuilder {

        private final String adUnitId;
        private AdListenerCallback adListener;

        public AdLoaderBuilder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** The listener is not kept: no native ad ever loads to be handed to it. */
        public AdLoaderBuilder forNativeAd(AdManagerNativeAd.NativeAdLoadListener listener) {
            return this;
        }

        /** The options are not kept: nothing is ever requested from a network. */
        public AdLoaderBuilder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoaderBuilder withAdListener(AdListenerCallback adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdManagerNativeLoader build() {
            return new AdManagerNativeLoader(adUnitId, adListener);
        }
    }
}
