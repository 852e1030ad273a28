/*
 * Holds the parsed settings in one static JSONObject and turns each key into a typed getter. load
 * replaces that object as a whole, then rebuilds AdDataHelper.customAds from the "custom_ads"
 * array. It has to run before any getter is relied on; until then settings is empty, so string
 * getters return "" and int getters return 0. Getters read the live object on every call, so a put
 * on settings, as AdsTest does, takes effect at once.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's settings, shipped as assets/ad_settings.json and read once at start by MyAppControl.
 * Statuses are 1 for on; platform strings list provider codes in order ("1,2,3,4"); image paths
 * are relative to the server address.
 */
public class AdConfig {

    /**
     * Starts as an empty object rather than null, so getters called before load, or after a failed
     * load, return defaults instead of throwing. AdDataHelper.isAdsAllowed treats length 0 as not
     * loaded.
     */
    public static JSONObject settings = new JSONObject();

    /**
     * Reads the settings file and the house ads it lists into AdDataHelper.customAds.
     */
    public static void load(Context context) throws IOException, JSONException {
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // file as one token. An empty file makes next() throw NoSuchElementException, which is
        // unchecked. The try-with-resources closes the asset stream even when parsing fails.
        try (Scanner scanner = new Scanner(context.getAssets().open("ad_settings.json"), "UTF-8")) {
            settings = new JSONObject(scanner.useDelimiter("\\A").next());
        }
        // getJSONArray throws JSONException when "custom_ads" is missing. settings has already
        // been replaced by then, so the getters see the new values while the house-ad list keeps
        // its old contents.
        JSONArray ads = settings.getJSONArray("custom_ads");
        // Cleared before refilling so a second load does not append duplicates. If an entry is not
        // an object, getJSONObject throws partway through and leaves the list partly filled.
        AdDataHelper.customAds.clear();
        for (int i = 0; i < ads.length(); i++) {
            AdDataHelper.customAds.add(new AdDataHelper.CustomAd(ads.getJSONObject(i)));
        }
    }

    /**
     * Joined to relative paths and to "api" with no separator, so the value must end with the
     * slash that those paths need.
     */
    public static String getServerUrl() { return settings.optString("server_url"); }

    /**
     * MyAppControl checks this for 1 before it loads the app-open ad. A missing key reads as 0,
     * which counts as off.
     */
    public static int getAdsStatus() { return settings.optInt("ads_status"); }
    public static int getCustomAdsStatus() { return settings.optInt("custom_ads_status"); }
    public static int getAdLoaderStatus() { return settings.optInt("ad_loader_status"); }
    public static int getAdLoaderDelay() { return settings.optInt("ad_loader_delay"); }
    /**
     * AdsTest sets this to 2 and sees the house popup on alternate calls to showInterstitial.
     */
    public static int getInterstitialInterval() { return settings.optInt("interstitial_interval"); }
    public static int getTopMode() { return settings.optInt("top_mode"); }
    /**
     * Built by joining strings, like the house-ad image paths. With no "top_image" key, the result
     * is the server address alone.
     */
    public static String getTopImageUrl() { return getServerUrl() + settings.optString("top_image"); }
    public static String getTopLink() { return settings.optString("top_link"); }

    /**
     * A comma-separated list of provider codes, in order. In AdsTest, "2,1,4" becomes the queue 2,
     * 1, 4, and a lone "," gives an empty queue.
     */
    public static String getNativePlatforms() { return settings.optString("native_platforms"); }
    public static String getBannerPlatforms() { return settings.optString("banner_platforms"); }
    public static String getInterstitialPlatforms() { return settings.optString("interstitial_platforms"); }
    public static String getRewardPlatforms() { return settings.optString("reward_platforms"); }

    public static String getFbBannerId() { return settings.optString("fb_banner_id"); }
    public static String getFbInterstitialId() { return settings.optString("fb_interstitial_id"); }
    public static String getFbNativeId() { return settings.optString("fb_native_id"); }
    public static String getFbRewardId() { return settings.optString("fb_reward_id"); }

    public static String getAdmobBannerId() { return settings.optString("admob_banner_id"); }
    public static String getAdmobBannerBackupId() { return settings.optString("admob_banner_backup_id"); }
    public static String getAdmobInterstitialId() { return settings.optString("admob_interstitial_id"); }
    public static String getAdmobInterstitialBackupId() { return settings.optString("admob_interstitial_backup_id"); }
    public static String getAdmobNativeId() { return settings.optString("admob_native_id"); }
    public static String getAdmobNativeBackupId() { return settings.optString("admob_native_backup_id"); }
    public static String getAdmobRewardId() { return settings.optString("admob_reward_id"); }
    public static String getAdmobRewardBackupId() { return settings.optString("admob_reward_backup_id"); }
    public static String getAdmobAppOpenId() { return settings.optString("admob_app_open_id"); }

    public static String getAdManagerBannerId() { return settings.optString("admanager_banner_id"); }
    public static String getAdManagerBannerBackupId() { return settings.optString("admanager_banner_backup_id"); }
    public static String getAdManagerInterstitialId() { return settings.optString("admanager_interstitial_id"); }
    public static String getAdManagerInterstitialBackupId() { return settings.optString("admanager_interstitial_backup_id"); }
    public static String getAdManagerNativeId() { return settings.optString("admanager_native_id"); }
    public static String getAdManagerNativeBackupId() { return settings.optString("admanager_native_backup_id"); }
    public static String getAdManagerRewardId() { return settings.optString("admanager_reward_id"); }
    public static String getAdManagerRewardBackupId() { return settings.optString("admanager_reward_backup_id"); }

    // Colours are "#RRGGBB" strings; a missing one is null, which the ad code checks for.
    public static String getBannerColor() { return settings.optString("banner_color", null); }
    public static String getButtonColor() { return settings.optString("button_color", null); }
    public static String getButtonTextColor() { return settings.optString("button_text_color", null); }
    public static String getNativeBackgroundColor() { return settings.optString("native_background_color", null); }
    public static String getNativeTextColor() { return settings.optString("native_text_color", null); }

    public static String getContactEmail() { return settings.optString("contact_email"); }
    /**
     * Comes back as a string even when the JSON holds a number, because optString converts the
     * value.
     */
    public static String getDefaultCategoryId() { return settings.optString("default_category_id"); }
}
