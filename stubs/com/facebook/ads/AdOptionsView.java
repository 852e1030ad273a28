// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdOptionsView.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The ad-choices badge shown next to a native ad. It stays empty here.
 */
public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
