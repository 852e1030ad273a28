// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.InterstitialAdListener.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
