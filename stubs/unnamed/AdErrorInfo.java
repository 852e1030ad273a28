// Plain stand-in for the Google Mobile Ads SDK error for an ad that failed to show.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Passed to FullScreenContentCallback.onAdFailedToShowFullScreenContent. No full-screen ad ever
 * loads here, so none is ever created.
 */
public final class AdErrorInfo {

    private AdErrorInfo() {
    }
}
