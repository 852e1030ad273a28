// Plain stand-in for the Google Mobile Ads SDK load error.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Why an ad failed to load.
 */
public final class AdLoadError {

    private final String message;

    AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
