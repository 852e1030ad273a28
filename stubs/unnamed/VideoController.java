// Plain stand-in for the Google Mobile Ads SDK video controller.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Controls the video of an ad's media content.
 */
public interface VideoController {

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /**
     * Video playback events. The method does nothing unless overridden.
     */
    abstract class VideoLifecycleCallbacks {

        /** A playback event of the video. */
        public void a() {
        }
    }
}
