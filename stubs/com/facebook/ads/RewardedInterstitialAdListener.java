// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.RewardedInterstitialAdListener.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {

    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
