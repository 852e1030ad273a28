// Plain stand-in for the Google Mobile Ads SDK video options.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Video settings for native ads, built with {@code new Builder().b(startMuted).a()}.
 */
public final class VideoOptions {

    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {

        private boolean startMuted;

        /** Whether videos start muted. */
        public Builder b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /** Builds the options. */
        public VideoOptions a() {
            return new VideoOptions(startMuted);
        }
    }
}
