// Plain stand-in for the Google Mobile Ads SDK Ad Manager ad request.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * An Ad Manager ad request, built with {@code new AdManagerRequestBuilder().build()}. Like the
 * SDK's, it is a kind of AdMobRequest; it carries no settings.
 */
public final class AdManagerRequest extends AdMobRequest {

    private AdManagerRequest() {
    }

    public static final class AdManagerRequestBuilder {

        public AdManagerRequest build() {
            return new AdManagerRequest();
        }
    }
}
