// Plain stand-in for the Google Mobile Ads SDK reward item.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * The reward a rewarded ad grants.
 */
public interface RewardItem {

    /** The amount of the reward. */
    int a();

    /** The kind of the reward. */
    String b();
}
