// Plain stand-in for the Google Mobile Ads SDK Ad Manager banner view.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.content.Context;

/**
 * Ad Manager banner view: behaves as AdMobBannerView (its loadAd takes an AdManagerRequest too,
 * which is a kind of AdMobRequest).
 */
public class AdManagerBannerView extends AdMobBannerView {

    public AdManagerBannerView(Context context) {
        super(context);
    }
}
