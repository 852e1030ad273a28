// Plain stand-in for the Google Mobile Ads SDK interstitial load callback.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Result of AdManagerInterstitial.load. Both methods do nothing unless overridden.
 */
public abstract class InterstitialLoadListener {

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded(AdManagerInterstitial interstitialAd) {
    }
}
