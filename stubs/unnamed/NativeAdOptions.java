// Plain stand-in for the Google Mobile Ads SDK native ad options.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Settings for a native ad request, built with {@code new Builder().setVideoOptions(v).a()}.
 */
public final class NativeAdOptions {

    private final VideoOptions videoOptions;

    private NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static final class Builder {

        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /** Builds the options. */
        public NativeAdOptions a() {
            return new NativeAdOptions(videoOptions);
        }
    }
}
