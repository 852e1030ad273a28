// Plain stand-in for the Google Mobile Ads SDK rewarded ad.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Rewarded ad. A load never fills: it reports onAdFailedToLoad later, on the main thread, so no
 * instance is ever created and handed to a caller.
 */
public final class AdManagerRewarded {

    private AdManagerRewarded() {
    }

    public static void load(Context context, String adUnitId, AdMobRequest request,
                            RewardedLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdLoadError("No fill for ad unit " + adUnitId));
            }
        });
    }

    /** Not kept: an ad that never loads is never shown. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public void show(Activity activity, RewardShowCallback callback) {
        // Never reached: no instance exists.
    }
}
