// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.MediaView.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Area that would hold an ad's image or video. Layouts inflate it by class name.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
