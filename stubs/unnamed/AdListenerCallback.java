// Plain stand-in for the Google Mobile Ads SDK ad listener (banner and native ad loader events).
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * Load events of a banner view or a native ad loader. Both methods do nothing unless overridden.
 */
public abstract class AdListenerCallback {

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded() {
    }
}
