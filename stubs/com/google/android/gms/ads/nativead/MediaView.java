// Plain stand-in for the Google Mobile Ads SDK type com.google.android.gms.ads.nativead.MediaView.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.MediaContent;

/**
 * Area of a NativeAdView that would play an ad's image or video. Layouts inflate it by class
 * name.
 */
public class MediaView extends FrameLayout {

    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
