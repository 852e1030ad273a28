// Plain stand-in for the Google Mobile Ads SDK banner view.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner view. A load never fills: loadAd reports onAdFailedToLoad later, on the main thread, to
 * the listener set at that time (so a listener set just after loadAd still hears it). After
 * destroy nothing is reported.
 */
public class AdMobBannerView extends FrameLayout {

    private String adUnitId;
    private AdListenerCallback adListener;

    public AdMobBannerView(Context context) {
        super(context);
    }

    /** The size is not kept: no banner is ever shown. */
    public void setAdSize(AdSizes adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListenerCallback adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdMobRequest request) {
        String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new AdLoadError("No fill for ad unit " + unit));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
