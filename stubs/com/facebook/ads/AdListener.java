// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdListener.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

/**
 * Receives the events of one ad. In this stand-in only onError is ever called.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
