// Plain stand-in for the Google Mobile Ads SDK interstitial ad.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial ad. A load never fills: it reports onAdFailedToLoad later, on the main thread, so
 * no instance is ever created and handed to a caller.
 */
public final class AdManagerInterstitial {

    private AdManagerInterstitial() {
    }

    public static void load(Context context, String adUnitId, AdMobRequest request,
                            InterstitialLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdLoadError("No fill for ad unit " + adUnitId));
            }
        });
    }

    /** Not kept: an ad that never loads is never shown. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public void show(Activity activity) {
        // Never reached: no instance exists.
    }
}
