// Plain stand-in for the Google Mobile Ads SDK native ad.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A loaded native ad and its assets. AdManagerNativeLoader never fills, so no instance is ever
 * created here.
 */
public interface AdManagerNativeAd {

    String getHeadline();

    MediaContent getMediaContent();

    String getBody();

    String getCallToAction();

    Image getIcon();

    String getPrice();

    String getStore();

    Double getStarRating();

    String getAdvertiser();

    void destroy();

    /** An image asset of the ad. */
    interface Image {

        Drawable getDrawable();
    }

    /** Receives a native ad once it has loaded. */
    interface NativeAdLoadListener {

        void onNativeAdLoaded(AdManagerNativeAd nativeAd);
    }
}
