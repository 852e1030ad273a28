package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * House ads from the settings, the loaders shown around an ad, and the checks the screens make
 * before they load ads.
 */
public class AdDataHelper {

    public static ArrayList<CustomAd> customAds = new ArrayList<>();
    /**
     * Set once the splash has finished its app-open ad step.
     */
    public static boolean adShown = false;
    public static Dialog adLoader;
    public static View nativeLoader;

    /**
     * One house ad of the settings' "custom_ads" list.
     */
    public static class CustomAd {
        private final JSONObject ad;

        public CustomAd(JSONObject ad) {
            this.ad = ad;
        }

        public String getTitle() { return ad.optString("title"); }
        public String getDescription() { return ad.optString("description"); }
        public String getButtonText() { return ad.optString("button_text"); }
        public String getBannerUrl() { return AdConfig.getServerUrl() + ad.optString("banner"); }
        public String getLogoUrl() { return AdConfig.getServerUrl() + ad.optString("logo"); }
        public String getLink() { return ad.optString("link"); }
        public String getPackageName() { return ad.optString("package"); }
    }

    /**
     * Opens the ad's link, or, without one, the store page of its package (the https listing
     * when no store app is there).
     */
    public static void openAd(Activity activity, String packageName, String link) {
        if (link != null && !link.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void showAdLoader(Activity activity) {
        adLoader = new Dialog(activity);
        adLoader.setContentView(R.layout.goodafter_ad_loader);
        adLoader.setCancelable(false);
        adLoader.show();
    }

    public static void hideAdLoader() {
        if (adLoader != null && adLoader.isShowing()) {
            adLoader.dismiss();
        }
        adLoader = null;
    }

    public static void showNativeLoader(Activity activity) {
        nativeLoader = activity.findViewById(R.id.native_loader);
        if (nativeLoader != null) {
            nativeLoader.setVisibility(View.VISIBLE);
        }
    }

    public static void hideNativeLoader() {
        if (nativeLoader != null) {
            nativeLoader.setVisibility(View.GONE);
        }
    }

    /**
     * True once the settings are loaded and the device is online.
     */
    public static boolean isAdsAllowed(Activity activity) {
        return AdConfig.settings.length() != 0 && new ServerApi(activity).isOnline();
    }

    /**
     * Shows the configured top image; a tap opens its link.
     */
    public static void loadTopImage(Activity activity, ImageView imageView) {
        Glide.with(activity).load(AdConfig.getTopImageUrl()).into(imageView);
        imageView.setOnClickListener(v -> openAd(activity, "", AdConfig.getTopLink()));
    }
}
