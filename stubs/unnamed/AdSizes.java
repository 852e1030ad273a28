// Plain stand-in for the Google Mobile Ads SDK banner ad size.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Banner sizes by height in dp.
 */
public enum AdSizes {
    BANNER_50,
    BANNER_100
}
