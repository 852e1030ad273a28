// Plain stand-in for the Google Mobile Ads SDK rewarded ad load callback.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Result of AdManagerRewarded.load. Both methods do nothing unless overridden.
 */
public abstract class RewardedLoadListener {

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded(AdManagerRewarded rewardedAd) {
    }
}
