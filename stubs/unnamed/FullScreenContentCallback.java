// Plain stand-in for the Google Mobile Ads SDK full-screen content callback.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Events of a full-screen ad while it is shown. All methods do nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad was shown. */
    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdErrorInfo error) {
    }
}
