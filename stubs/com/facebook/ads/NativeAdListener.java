// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.NativeAdListener.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
