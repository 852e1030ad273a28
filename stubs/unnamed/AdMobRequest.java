// Plain stand-in for the Google Mobile Ads SDK ad request.
// Ad services are not rebuilt here; no real ad is ever shown.
package unnamed;

/**
 * An ad request, built with {@code new AdMobRequestBuilder().build()}. It carries no settings.
 */
public class AdMobRequest {

    AdMobRequest() {
    }

    public static final class AdMobRequestBuilder {

        public AdMobRequest build() {
            return new AdMobRequest();
        }
    }
}
