// Plain stand-in for the Google Mobile Ads SDK media content of a native ad.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * The image or video of a native ad.
 */
public interface MediaContent {

    VideoController getVideoController();

    /** Whether the content has a video. */
    boolean a();
}
