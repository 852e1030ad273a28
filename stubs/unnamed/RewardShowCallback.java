// Plain stand-in for the Google Mobile Ads SDK reward callback.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
public interface RewardShowCallback {

    void onRewardEarned(RewardItem reward);
}
