// Plain stand-in for the Facebook Audience Network SDK type com.facebook.ads.AdSize.
// Ad services are not rebuilt here; no real ad is ever shown.
package com.facebook.ads;

/**
 * Banner heights an AdView can be created with.
 */
public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
