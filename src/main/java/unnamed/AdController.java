package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
import com.landeza.internet.application.development.GoodAfternoonGIF.MyAppControl;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("WrongConstant")
public class AdController {

    /**
     * Container for the Facebook native ad; renderFbNative and showNative look it up again from
     * the activity on each call, so it holds the view of the last activity used.
     */
    public static NativeAdLayout nativeAdLayout;
    /**
     * Replaced by every loadFbInterstitial call. showInterstitial checks it first; when it exists
     * but has not loaded, the Admanager slot is tried instead.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Replaced by every loadFbRewarded call; showReward only shows it when isAdLoaded() is true
     * and otherwise falls back to rewardedAdmanager.
     */
    public static RewardedInterstitialAd fbRewarded;
    /**
     * The most recent Facebook native request; its listener compares the loaded ad with this field
     * and drops any result from an older request.
     */
    public static NativeAd fbNativeAd;
    /**
     * Written by both loadRewardAdmob and loadRewardAdmanager, so it holds whichever rewarded ad
     * arrived last. A failed load sets it to null, as does the b() callback that showReward
     * installs.
     */
    public static AdManagerRewarded rewardedAdmanager;
    /**
     * Holds an interstitial from either loadAdmobInterstitial or loadAdmanagerInterstitial, since
     * both store their result here. The e() callback sets it to null, so a shown ad is not shown
     * twice.
     */
    public static AdManagerInterstitial admanagerInterstitial;
    /**
     * Filled by both native loaders; a new arrival destroys the previous object before taking its
     * place, so only one is held at a time.
     */
    public static AdManagerNativeAd admanagerNativeAd;
    /**
     * The inflated Facebook native layout, added into nativeAdLayout by renderFbNative.
     */
    public static LinearLayout nativeAdView;

    // ----------------- Banner / Native ----------------------
    public static boolean fbBannerLoaded;
    /**
     * Each banner loaded flag is set true by its load listener and reset to false by
     * showPendingBanner when it places that banner, so a banner is placed once per load.
     */
    public static boolean admobBannerLoaded;
    public static boolean admanagerBannerLoaded;
    /**
     * Built by loadFbBanner with a height chosen from the size argument, then moved into the
     * banner container by showPendingBanner.
     */
    public static AdView fbBannerView;

    /**
     * Counts showInterstitial calls that pass the ads-status check. With an interval of 3, calls 0
     * and 3 try an ad and calls 1 and 2 finish at once.
     */
    public static int interstitialCounter = 0;

    /**
     * Only written by the full-screen callbacks: e() sets it true and b() sets it false.
     */
    public static boolean interstitialPending = false;
    /**
     * Set true when loadInterstitial meets provider "4"; showInterstitial draws the custom popup
     * only when this is true and no network ad is available.
     */
    public static boolean customInterstitialEnabled = false;
    /**
     * Cleared when showNative places a network native ad; if it is still true at the end of
     * showNative, the custom big native is drawn instead.
     */
    public static boolean nativeCustomPending = false;
    /**
     * Cleared by every branch of showPendingBanner that places a network banner; if still true
     * afterwards, the custom banner is drawn.
     */
    public static boolean bannerPending = false;

    /**
     * The provider code at the head of each queue; the load dispatchers compare it against "1" to
     * "4", and any other value loads nothing.
     */
    public static String nativeProvider, bannerProvider, interstitialProvider, rewardProvider;
    /**
     * Found again from the activity by each method that uses them, so they always hold the view
     * from the most recent activity passed in.
     */
    public static RelativeLayout bigNativeLayout, bannerLayout;
    /**
     * Holds the Facebook banner, while bannerLayout holds Admob, Admanager and custom banners;
     * showPendingBanner and loadCustomBanner hide one when they show the other.
     */
    public static NativeAdLayout bannerAdContainer;
    public static AdMobBannerView admobBannerView;
    public static AdManagerBannerView admanagerBannerView;
    /**
     * The custom small-native or 50-height banner view that loadCustomBanner inflates.
     */
    public static View smallNativeView;


    /**
     * Lets a caller resume once an interstitial, reward or custom popup has been closed, skipped
     * or refused because ads are off.
     */
    public interface FinishCallback {
        void onFinished();
    }

    /**
     * A single slot: every show call overwrites it, so the listeners of an ad shown earlier call
     * whichever callback was stored last.
     */
    public static FinishCallback pendingCallback;

    // Tag
    public static String nativeFbTag = "#5native_fb";
    // RETRIES
    public static int admobNativeRetry = 0;
    /**
     * Retry counters follow one pattern: a first failure moves 0 to 1, which loads the backup id
     * and jumps to 3; a failure at 3 moves to the next provider. Success resets the counter to 0
     * in the native, banner and reward paths.
     */
    public static int admanagerNativeRetry=0;
    public static int admobBannerRetry = 0, admanagerBannerRetry=0;
    public static int admobInterstitialRetry=0;
    public static int admanagerInterstitialRetry=0;
    public static int rewardAdmobRetry=0, rewardAdmanagerRetry=0;
    /**
     * Shared by the Admob and Admanager interstitial paths; each load method replaces it, and
     * backup loads and reloads after dismissal use whichever listener is current when they run.
     */
    public static InterstitialLoadListener interstitialLoadListener;

    /**
     * Log tag for the Facebook native listener.
     */
    public static String getNativeFbTag() {
        return nativeFbTag;
    }

    /**
     * Set by the Facebook native listener: true only when the loaded ad is still the current
     * request.
     */
    public static boolean nativeFbLoaded = false;


    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static boolean setNativeFbLoaded(boolean loaded) {
        nativeFbLoaded = loaded;
        return loaded;
    }

    public static String interstitialFbTag = "#4interstial_fb";

    /**
     * Log tag for the Facebook interstitial listener.
     */
    public static String getInterstitialFbTag() {
        return interstitialFbTag;
    }

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static boolean setInterstitialPending(boolean pending) {
        interstitialPending = pending;
        return pending;
    }

    public static String rewardFbTag = "#rew_fb";

    /**
     * Log tag for the Facebook rewarded listener.
     */
    public static String getRewardFbTag() {
        return rewardFbTag;
    }

    /**
     * Set in onRewardEarned; the b() callback runs the caller's callback only while this is true,
     * then clears it.
     */
    public static boolean rewardPendingShow = false;

    // ----------------- CUSTOM ADS INDEX ----------------------
    public static int popupAdIndex = 0, popupAdAltIndex = 0;
    /**
     * Chosen at random by the preload methods; the show methods read them to pick which custom ad
     * to draw, so a preload must run first for a new pick.
     */
    public static int bigNativeAdIndex = 0, bigNativeAltIndex = 0;
    public static int smallNativeAdIndex = 0, smallNativeAltIndex = 0;

    /**
     * Thin wrappers that the retry paths use to start a backup load with a different ad unit id.
     */
    public static void startRewardAdmob(Activity from, String id) { loadRewardAdmob(from, id); }
    public static void startRewardAdmanager(Activity from, String id) { loadRewardAdmanager(from, id); }

    /*----------------------------custom Interstitial Ads----------------------------*/
    @SuppressLint("ResourceType")
    public static void showCustomPopup(final Activity activity,final  FinishCallback callback) {
        // Shows a full-screen dialog built from one of eleven custom layouts chosen at random,
        // filled with the custom ad at popupAdIndex. Each close path (back, close icon, or a click
        // that opens the ad) runs the callback, and the close paths also pick the next ad. If ads
        // or custom ads are off, the callback runs at once. Any exception is only logged, and the
        // callback is not run from the catch.
        try {
            // Stored first so that the later checks and every close path see the same callback.
            pendingCallback = callback;

            if (AdConfig.getAdsStatus() != 1) {
                callback.onFinished();
                return;
            }

            if (AdConfig.getCustomAdsStatus() != 1) {
                callback.onFinished();
                return;
            }

            final int layouts[] = {
                    R.layout.goodafter_item_custom_interstitial,
                    R.layout.goodafter_item_custom_interstitial_2,
                    R.layout.goodafter_item_custom_interstitial_3,
                    R.layout.goodafter_item_custom_interstitial_4,
                    R.layout.goodafter_item_custom_interstitial_5,
                    R.layout.goodafter_item_custom_interstitial_6,
                    R.layout.goodafter_item_custom_interstitial_7,
                    R.layout.goodafter_item_custom_interstitial_8,
                    R.layout.goodafter_item_custom_interstitial_9,
                    R.layout.goodafter_item_custom_interstitial_10,
                    R.layout.goodafter_item_custom_interstitial_11,
            };

            Random random = new Random();
            // nextInt(11) yields 0 to 10, a valid index into layouts.
            int ran = random.nextInt(layouts.length);

            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(layouts[ran]);
            // A transparent window background lets the layout's own shape show around the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
            // Back closes the popup as the close button does.
            dialog.setOnCancelListener(d -> {
                // Back cancels the dialog; dismiss() on the other paths does not fire this
                // listener, so each close path runs the callback once.
                callback.onFinished();
                // Picks and preloads the next random custom ad, so the next popup shows a
                // different one.
                preloadPopupAds(activity);
            });
            dialog.show();

            Button button = dialog.findViewById(R.id.button);
            // Throws IndexOutOfBoundsException when customAds is empty or the index is out of
            // range; the catch below logs it.
            button.setText(AdDataHelper.customAds.get(popupAdIndex).getButtonText());
            // Color.parseColor throws IllegalArgumentException on a malformed color string, which
            // also ends in the catch.
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
            button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

            ImageView imgClose = dialog.findViewById(R.id.imgClose);
            imgClose.setVisibility(View.VISIBLE);
            // The close icon dismisses, resumes the caller and preloads, matching the back path.
            dialog.findViewById(R.id.imgClose).setOnClickListener(v -> {
                dialog.dismiss();
                callback.onFinished();
                preloadPopupAds(activity);
            });


            // The loader drawable shows while the banner image loads, and the launcher icon
            // replaces it if the load fails.
            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(popupAdIndex).getBannerUrl())
                    .centerCrop()
                    .thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.goodafter_loader_ban))
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) dialog.findViewById(R.id.imgBanner));

            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(popupAdIndex).getLogoUrl())
                    .centerCrop()
                    .thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.goodafter_sqr_loader))
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) dialog.findViewById(R.id.imgLogo));

            Log.println(Log.ERROR, "#title " + popupAdIndex + "---", AdDataHelper.customAds.get(popupAdIndex).getTitle());
            String appname = AdDataHelper.customAds.get(popupAdIndex).getTitle();
            String description = AdDataHelper.customAds.get(popupAdIndex).getDescription();

            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            // The title goes into two text views because some layouts show it twice.
            TextView tvTitle1 = dialog.findViewById(R.id.tvTitle1);
            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            tvTitle.setText(appname);
            tvTitle1.setText(appname);
            tvDescription.setText(description);


            // The button, Play badge, banner and logo all do the same thing: dismiss, resume the
            // caller, then open the ad by package name and link.
            button.setOnClickListener(view -> {
                dialog.dismiss(); callback.onFinished();
                // popupAdIndex is read at click time; only the close paths change it, so it still
                // names the shown ad.
                String link = AdDataHelper.customAds.get(popupAdIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(popupAdIndex).getPackageName(), link);
            });

            dialog.findViewById(R.id.googleplay).setOnClickListener(view -> {
                dialog.dismiss(); callback.onFinished();
                String link = AdDataHelper.customAds.get(popupAdIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(popupAdIndex).getPackageName(), link);
            });

            dialog.findViewById(R.id.imgBanner).setOnClickListener(view -> {
                dialog.dismiss(); callback.onFinished();
                String link = AdDataHelper.customAds.get(popupAdIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(popupAdIndex).getPackageName(), link);
            });

            dialog.findViewById(R.id.imgLogo).setOnClickListener(view -> {
                dialog.dismiss(); callback.onFinished();
                String link = AdDataHelper.customAds.get(popupAdIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(popupAdIndex).getPackageName(), link);
            });

            /*---------------icon -------------------*/
            RelativeLayout adTypeLayout = dialog.findViewById(R.id.googleplay);
            ImageView imgIcon = dialog.findViewById(R.id.adtp_icon);
            TextView installname = dialog.findViewById(R.id.adtype_name);
            // The button text selects the badge: "Play Now" shows a game icon, "Install" or "Open"
            // a store icon, "Visit" a web icon, and any other text hides the badge.
            String installbtn = AdDataHelper.customAds.get(popupAdIndex).getButtonText();
            if (installbtn.equals("Play Now")) {
                adTypeLayout.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(activity)
                        .load(R.drawable.goodafter_icongame)
                        .into(imgIcon);
                installname.setText("Play Game");
            } else if (installbtn.equals("Install") || installbtn.equals("Open")) {
                adTypeLayout.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(activity)
                        .load(R.drawable.goodafter_googleicn)
                        .into(imgIcon);
                installname.setText("Google Play");
            } else if (installbtn.equals("Visit")) {
                adTypeLayout.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(activity)
                        .load(R.drawable.goodafter_iconweb)
                        .into(imgIcon);
                installname.setText("Visit");
            } else {
                adTypeLayout.setVisibility(View.GONE);
                installname.setText("Open");
            }

            // ad label
            TextView adLabel = dialog.findViewById(R.id.tvadv);
            // The small ad label uses the same configured button colors as the button.
            adLabel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
            adLabel.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

        } catch (Exception e) {
            Log.e("#catch_ad66", e.getMessage());
            e.printStackTrace();
        }
    }

    /*----------------------------custom Big native Ads----------------------------*/
    public static void showCustomBigNative(Activity activity) {
        // Replaces the content of relAd_bignative with one of four random custom native layouts
        // filled from bigNativeAdIndex, then picks the next index for later calls. A native loader
        // is shown while the view is built and hidden on both success and failure.
        try {
            Log.e("#cusre_sss", "" + activity);

            if (AdConfig.getAdsStatus() != 1) {
                return;
            }
            if (AdConfig.getCustomAdsStatus() != 1) {
                return;
            }

            int layouts[] = {
                    R.layout.goodafter_item_custom_native,
                    R.layout.goodafter_item_custom_native_2,
                    R.layout.goodafter_item_custom_native_3,
                    R.layout.goodafter_item_custom_native_4,
            };

            Random random = new Random();
            int ran = random.nextInt(layouts.length);

            AdDataHelper.showNativeLoader(activity);

            // The container is looked up on each call, so the current activity's layout is always
            // the one filled.
            bigNativeLayout = activity.findViewById(R.id.relAd_bignative);

            try {
                // Clears any earlier ad so only one native view stays in the container.
                bigNativeLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            View bigNativeView = activity.getLayoutInflater().inflate(layouts[ran], null);
            LinearLayout lbg = bigNativeView.findViewById(R.id.native_bg);

            // A null configured background falls back to a fixed grey; a malformed string throws
            // and goes to the catch.
            if (AdConfig.getNativeBackgroundColor() != null) {
                lbg.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
            } else {
                lbg.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }

            Button button = bigNativeView.findViewById(R.id.button);
            button.setText(AdDataHelper.customAds.get(bigNativeAdIndex).getButtonText());
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
            button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(bigNativeAdIndex).getBannerUrl())
                    .placeholder(R.drawable.goodafter_loader_ban)
                    .into((ImageView) bigNativeView.findViewById(R.id.imgBanner));

            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(bigNativeAdIndex).getLogoUrl())
                    .centerCrop()
                    .thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.goodafter_sqr_loader))
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) bigNativeView.findViewById(R.id.imgLogo));

            TextView txxad = bigNativeView.findViewById(R.id.txxad);
            txxad.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
            txxad.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));


            TextView tvTitle = bigNativeView.findViewById(R.id.tvTitle);
            String appname = AdDataHelper.customAds.get(bigNativeAdIndex).getTitle();
            tvTitle.setText(appname);

            Log.println(Log.ERROR, "#title", AdDataHelper.customAds.get(bigNativeAdIndex).getTitle());
            tvTitle.setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

            TextView tvDescription = bigNativeView.findViewById(R.id.tvDescription);
            String description = AdDataHelper.customAds.get(bigNativeAdIndex).getDescription();
            tvDescription.setText(description);
            tvDescription.setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

            // The index is read now: preloadBigNativeAds below picks the next one before any tap.
            final int shownIndex = bigNativeAdIndex;
            bigNativeView.setOnClickListener(view -> {
                String link = AdDataHelper.customAds.get(shownIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(shownIndex).getPackageName(), link);
            });

            button.setOnClickListener(view -> {
                String link = AdDataHelper.customAds.get(shownIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(shownIndex).getPackageName(), link);
            });


            // The view is added only after it has been fully bound, so a failure part way through
            // leaves the cleared container empty.
            bigNativeLayout.addView(bigNativeView);
            Log.e("#cusre_lative_Nat", "" + bigNativeLayout);

            AdDataHelper.hideNativeLoader();
            // Picking the next ad only after a successful add leaves the index unchanged when an
            // exception is thrown earlier.
            preloadBigNativeAds(activity);

        } catch (Exception e) {
            Log.e("#cusre_natsho_fail", e.getMessage());
            // Hides the loader on failure too, so it does not stay on screen.
            AdDataHelper.hideNativeLoader();
            e.printStackTrace();
        }
    }

    /*----------------------------Facebook Native Ads----------------------------*/
    public static void renderFbNative(Activity activity, NativeAd nativeAd) {
        // Clears any earlier registration so the same ad object can be registered again against
        // the newly inflated view.
        nativeAd.unregisterView();

        nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // attachToRoot is false, so the view is added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(
                R.layout.goodafter_native_ad_layout_fb, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and its layout; the container is cleared first so
        // only one is shown.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);

        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button stays in the layout as INVISIBLE rather than GONE,
        // keeping its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()
                ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action button are registered as clickable; the media and icon
        // views are passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    // ================== Banner/Native/Interstital retry ==================

    public static void nextBannerPlatform(Activity activity, String size) {
        // Drops the failed provider from the queue head and, if one remains, makes it current and
        // loads a banner with it. With queue [2,3,4], an Admob failure leaves [3,4] and loads
        // Admanager; once the last entry is removed the queue is empty and no further load starts.
        if (bannerProviderQueue.size() != 0) {
            bannerProviderQueue.remove(0);
            if (bannerProviderQueue.size() != 0) {
                Log.e("#1platform_next_banner", bannerProviderQueue.get(0));
                bannerProvider = bannerProviderQueue.get(0);
                loadBanner(activity, size);
            }
        }
    }

    /**
     * Same queue step for interstitials: remove the head and, if one remains, load through
     * loadInterstitial.
     */
    public static void nextInterstitialPlatform(Activity activity) {
        if (interstitialProviderQueue.size() != 0) {
            interstitialProviderQueue.remove(0);
            if (interstitialProviderQueue.size() != 0) {
                Log.e("#4platform_next_inters", interstitialProviderQueue.get(0));
                interstitialProvider = interstitialProviderQueue.get(0);
                loadInterstitial(activity);
            }
        }
    }

    /**
     * Same queue step for native ads, loading through loadNativeForPlatform.
     */
    public static void nextNativePlatform(Activity activity) {
        if (nativeProviderQueue.size() != 0) {
            nativeProviderQueue.remove(0);
            if (nativeProviderQueue.size() != 0) {
                Log.e("#5platform_next_native", nativeProviderQueue.get(0));
                nativeProvider = nativeProviderQueue.get(0);
                loadNativeForPlatform(activity);
            }
        }
    }

    /**
     * Same queue step for rewarded ads, loading through loadRewardForPlatform.
     */
    public static void nextRewardPlatform(Activity activity) {
        if (rewardProviderQueue.size() != 0) {
            rewardProviderQueue.remove(0);
            if (rewardProviderQueue.size() != 0) {
                Log.e("#platform_next_reward", rewardProviderQueue.get(0));
                rewardProvider = rewardProviderQueue.get(0);
                loadRewardForPlatform(activity);
            }
        }
    }


    /*----------------------------Banner Ads----------------------------*/
    public static void loadBanner(Activity activity, String size) {
        // Starts a banner load from the current provider code; network banners are placed later by
        // showPendingBanner, while code "4" draws the custom banner straight away. Both retry
        // counters are reset so the new provider starts with a primary-then-backup attempt.
        try {
            Log.e("#1ban_load", String.valueOf(bannerProvider));

            if (AdConfig.getAdsStatus() != 1) {
                return;
            }

            admobBannerRetry = 0;
            admanagerBannerRetry = 0;

            if (bannerProvider != null) {
                if (bannerProvider.equals("1")) {
                    loadFbBanner(activity, size);

                } else if (bannerProvider.equals("2")) {
                    loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), size);

                } else if (bannerProvider.equals("3")) {
                    loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), size);

                } else if (bannerProvider.equals("4")) {
                    Log.e("#1ban_4_plt", String.valueOf(bannerProvider));
                    // This repeats the ads-status check; with custom ads off, the banner area is
                    // hidden instead of left empty.
                    if (AdConfig.getAdsStatus() == 1 && AdConfig.getCustomAdsStatus() == 1) {
                        bannerLayout = activity.findViewById(R.id.relAd_banner);
                        bannerLayout.setVisibility(View.VISIBLE);

                        loadCustomBanner(activity,size);
                    } else {
                        bannerLayout = activity.findViewById(R.id.relAd_banner);
                        bannerLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Places whichever network banner has just loaded, each branch clearing its own loaded flag so
     * the banner is placed once. A Facebook banner goes into native_banner_ad_container and the
     * others into relAd_banner, with the unused container hidden; the custom banner is drawn only
     * if bannerPending is still true after the three branches.
     */
    public static void showPendingBanner(Activity activity, String size) {
        try {

            if (AdConfig.getAdsStatus() != 1) {
                return;
            }

            bannerAdContainer = activity.findViewById(R.id.native_banner_ad_container);
            bannerLayout = activity.findViewById(R.id.relAd_banner);

            if (fbBannerLoaded) {
                fbBannerLoaded = false;
                bannerPending = false;
                bannerAdContainer.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.GONE);

                Log.e("#1banner_sh11", "fb");
                try {
                    // A view can have only one parent, and Android throws when a view that already
                    // has one is added, so it is detached first; this covers the same banner being
                    // placed again after an activity change.
                    if (fbBannerView.getParent() != null) {
                        ((ViewGroup) fbBannerView.getParent()).removeView(fbBannerView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bannerAdContainer.addView(fbBannerView);

            }

            // These branches do not clear bannerLayout before adding, so its existing children
            // stay in place beside the new banner.
            if (admobBannerLoaded) {
                admobBannerLoaded = false;
                bannerPending = false;
                bannerAdContainer.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);

                try {
                    if (admobBannerView.getParent() != null) {
                        ((ViewGroup) admobBannerView.getParent()).removeView(admobBannerView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bannerLayout.addView(admobBannerView);
                Log.e("#1banner_show", "admob-" + admobBannerView);
            }

            if (admanagerBannerLoaded) {
                admanagerBannerLoaded = false;
                bannerPending = false;
                bannerAdContainer.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.VISIBLE);

                try {
                    if (admanagerBannerView.getParent() != null) {
                        ((ViewGroup) admanagerBannerView.getParent()).removeView(admanagerBannerView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bannerLayout.addView(admanagerBannerView);

                Log.e("#1banner_show", "mAdmanagerView-mAdmanagerView");
            }


            // Still true only when none of the three loaded branches ran.
            if (bannerPending) {
                bannerPending = false;

                loadCustomBanner(activity,size);
            }

        } catch (Exception e) {
            Log.e("#1catch_bann01", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Provider queues in config order; the head is the provider in use and next*Platform removes
     * it on failure. fetchPlatformConfig clears and refills them.
     */
    public static ArrayList<String> nativeProviderQueue = new ArrayList<>();
    public static ArrayList<String> bannerProviderQueue = new ArrayList<>();
    public static ArrayList<String> interstitialProviderQueue = new ArrayList<>();
    public static ArrayList<String> rewardProviderQueue = new ArrayList<>();


    /**
     * Picks a random custom ad for the next popup and asks Glide to fetch its logo and banner into
     * the cache, so the popup can draw them without waiting. With customAds empty, nextInt(0)
     * throws IllegalArgumentException, which is logged and leaves the old index in place.
     */
    public static void preloadPopupAds(Activity activity) {
        try {

            if (AdConfig.getAdsStatus() != 1)
                return;
            if (AdConfig.getCustomAdsStatus() != 1) {
                return;
            }

            popupAdIndex = new Random().nextInt(AdDataHelper.customAds.size());
            popupAdAltIndex = new Random().nextInt(AdDataHelper.customAds.size());
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(popupAdIndex).getLogoUrl()).preload();
            Log.println(Log.ERROR, "##ads ", "" + popupAdIndex);
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(popupAdIndex).getBannerUrl()).preload();

        } catch (Exception e) {
            Log.e("#catch_ad55", e.getMessage());
            Log.println(Log.ASSERT, "error111", "" + e);

            e.printStackTrace();
        }
    }

    /**
     * Same preload step for the big custom native; showCustomBigNative calls it after each
     * display.
     */
    public static void preloadBigNativeAds(Activity activity) {
        try {
            if (AdConfig.getAdsStatus() != 1)
                return;
            if (AdConfig.getCustomAdsStatus() != 1) {
                return;
            }

            bigNativeAdIndex = new Random().nextInt(AdDataHelper.customAds.size());
            bigNativeAltIndex = new Random().nextInt(AdDataHelper.customAds.size());
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(bigNativeAdIndex).getLogoUrl()).preload();
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(bigNativeAdIndex).getBannerUrl()).preload();

        } catch (Exception e) {
            Log.e("#catch_ad12", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Draws a custom small-native banner into relAd_banner from smallNativeAdIndex and hides the
     * Facebook banner container. A size of "50" uses the compact layout; any other value uses the
     * taller small-native layout. It ends by picking the next index.
     */
    public static void loadCustomBanner(Activity activity,String size) {
        try {
            Log.e("#1cusre_sss11", "" + activity);
            if (AdConfig.getAdsStatus() != 1)
                return;
            if (AdConfig.getCustomAdsStatus() != 1) {
                return;
            }

            bannerLayout = activity.findViewById(R.id.relAd_banner);
            bannerAdContainer = activity.findViewById(R.id.native_banner_ad_container);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerAdContainer.setVisibility(View.GONE);

            try {
                // Clears the previous banner, network or custom, before the new one is added.
                bannerLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // size must be non-null, since equals is called on it; a null value throws and goes to
            // the catch.
            if (size.equals("50")) {
                smallNativeView = activity.getLayoutInflater().inflate(R.layout.goodafter_item_custom_small_50, null);
            } else {
                smallNativeView = activity.getLayoutInflater().inflate(R.layout.goodafter_item_custom_small_native, null);
            }
            LinearLayout lbg = smallNativeView.findViewById(R.id.native_bg);

            Log.e("#cusre_bg", "" + AdConfig.getNativeBackgroundColor());

            if (AdConfig.getNativeBackgroundColor() != null) {
                lbg.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
            } else {
                lbg.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }

            TextView txxad = smallNativeView.findViewById(R.id.txxad);
            txxad.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
            txxad.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));

            Button button = smallNativeView.findViewById(R.id.button);
            button.setText(AdDataHelper.customAds.get(smallNativeAdIndex).getButtonText());
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
            button.setTextColor(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonTextColor())));

            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(smallNativeAdIndex).getBannerUrl())
                    .placeholder(R.drawable.goodafter_loader_ban)
                    .into((ImageView) smallNativeView.findViewById(R.id.imgBanner));

            com.bumptech.glide.Glide.with(activity)
                    .load(AdDataHelper.customAds.get(smallNativeAdIndex).getLogoUrl())
                    .centerCrop()
                    .thumbnail(com.bumptech.glide.Glide.with(activity).load(R.drawable.goodafter_sqr_loader))
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) smallNativeView.findViewById(R.id.imgLogo));


            String appname = AdDataHelper.customAds.get(smallNativeAdIndex).getTitle();
            TextView tvTitlesml = smallNativeView.findViewById(R.id.tvTitlesml);
            tvTitlesml.setText(appname);
            tvTitlesml.setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

            Log.println(Log.ERROR, "#title11", AdDataHelper.customAds.get(smallNativeAdIndex).getTitle());

            String description = AdDataHelper.customAds.get(smallNativeAdIndex).getDescription();

            TextView tvDescriptionsml = smallNativeView.findViewById(R.id.tvDescriptionsml);
            tvDescriptionsml.setText(description);
            tvDescriptionsml.setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));

            // The index is read now: preloadSmallNativeAds below picks the next one before any tap.
            final int shownIndex = smallNativeAdIndex;
            smallNativeView.setOnClickListener(view -> {
                String link = AdDataHelper.customAds.get(shownIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(shownIndex).getPackageName(), link);
            });

            button.setOnClickListener(view -> {
                String link = AdDataHelper.customAds.get(shownIndex).getLink();
                AdDataHelper.openAd(activity, AdDataHelper.customAds.get(shownIndex).getPackageName(), link);
            });

            bannerLayout.addView(smallNativeView);
            Log.e("#1cusrelative_Nat11", "" + bannerLayout);

            // Runs only after a successful add, so a failed bind keeps the same pick for the next
            // attempt.
            preloadSmallNativeAds(activity);

        } catch (Exception e) {
            Log.e("#1cusretch_ad15", e.getMessage());
            Log.e("#1cusre_natsho_fail11", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same preload step for the custom small native and banner.
     */
    public static void preloadSmallNativeAds(Activity activity) {
        try {
            if (AdConfig.getAdsStatus() != 1)
                return;
            if (AdConfig.getCustomAdsStatus() != 1) {
                return;
            }

            smallNativeAdIndex = new Random().nextInt(AdDataHelper.customAds.size());
            smallNativeAltIndex = new Random().nextInt(AdDataHelper.customAds.size());
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(smallNativeAdIndex).getLogoUrl()).preload();
            com.bumptech.glide.Glide.with(activity).load(AdDataHelper.customAds.get(smallNativeAdIndex).getBannerUrl()).preload();

        } catch (Exception e) {
            Log.e("#catch_ad14", e.getMessage());
            Log.e("#custom_smllnat", e.getMessage());
            e.printStackTrace();
        }
    }

    // Interstitial Ad - Load //
    public static void loadInterstitial(Activity activity) {
        // Starts an interstitial load from the current provider. Codes "1" to "3" request from
        // their network, and "4" only enables the custom popup, which is drawn when
        // showInterstitial runs.
        try {
            if (AdConfig.getAdsStatus() != 1)
                return;

            // A fresh provider starts from its primary ad unit, then its backup.
            admobInterstitialRetry = 0;
            admanagerInterstitialRetry = 0;

            if (interstitialProvider != null) {
                if (interstitialProvider.equals("1")) {
                    loadFbInterstitial(activity);

                } else if (interstitialProvider.equals("2")) {
                    loadAdmobInterstitial(activity);

                } else if (interstitialProvider.equals("3")) {
                    loadAdmanagerInterstitial(activity);

                } else if (interstitialProvider.equals("4")) {
                    customInterstitialEnabled = true;
                }
            }

        } catch (Exception e) {
            Log.e("#4catch_ad110", e.getMessage());
            e.printStackTrace();
        }
    }

    // Show Interstitial Ad //
    public static void showInterstitial(final  Activity activity, FinishCallback callback) {
        // On every interval-th call, shows a loaded Facebook interstitial, then a stored
        // Admob/Admanager interstitial, then the custom popup, and calls the callback at once when
        // none is available. For network ads the callback runs later from their dismissal listener
        // through pendingCallback. After an attempt the queues are rebuilt and the next load
        // starts.
        try {
            pendingCallback = callback;
            if (AdConfig.getAdsStatus() != 1) {
                callback.onFinished();
                return;
            }

            // A zero interval makes this throw ArithmeticException, which the catch logs without
            // calling the callback. With interval 2, calls 0, 2, 4 try an ad and calls 1, 3 finish
            // at once.
            if (interstitialCounter % AdConfig.getInterstitialInterval() == 0) {
                Log.e("#4counttt111", AdConfig.getInterstitialInterval() + "-" + interstitialProvider);

                if (fbInterstitial != null) {
                    if(fbInterstitial.isAdLoaded()) {
                        // With the loader option on, a loader screen shows for the configured
                        // delay before the ad. isAdLoaded is checked again after the delay, since
                        // the state can change meanwhile.
                        if (AdConfig.getAdLoaderStatus() == 1) {
                            AdDataHelper.showAdLoader(activity);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    AdDataHelper.hideAdLoader();
                                    if(fbInterstitial.isAdLoaded())
                                        fbInterstitial.show();
                                }
                            }, AdConfig.getAdLoaderDelay());
                        } else {
                            if(fbInterstitial.isAdLoaded())
                                fbInterstitial.show();
                        }
                    }
                    else {
                        Log.e("#4interstitl_ad_show", "" + admanagerInterstitial);
                        if (admanagerInterstitial != null) {
                            if (AdConfig.getAdLoaderStatus() == 1) {
                                AdDataHelper.showAdLoader(activity);
                                // A local copy is taken because the field could be set to null or
                                // replaced before the delayed run.
                                AdManagerInterstitial admanager = admanagerInterstitial;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        AdDataHelper.hideAdLoader();
                                        admanager.show(activity);
                                    }
                                }, AdConfig.getAdLoaderDelay());
                            } else {
                                AdDataHelper.hideAdLoader();
                                admanagerInterstitial.show(activity);
                            }
                        } else {
                            if (AdConfig.getAdsStatus() == 1 && AdConfig.getCustomAdsStatus() == 1) {
                                if (customInterstitialEnabled) {
                                    // The popup's own callback forwards to the caller's callback,
                                    // so the caller resumes when the popup closes.
                                    showCustomPopup(activity, new FinishCallback() {
                                        @Override
                                        public void onFinished() {
                                            callback.onFinished();
                                        }
                                    });

                                } else {
                                    callback.onFinished();
                                }
                            } else {
                                callback.onFinished();
                            }
                        }
                    }
                } else {
                    Log.e("#4interstitl_ad_show11", "" + admanagerInterstitial);

                    if (admanagerInterstitial != null) {

                        if (AdConfig.getAdLoaderStatus() == 1) {
                            AdDataHelper.showAdLoader(activity);
                            AdManagerInterstitial admanager = admanagerInterstitial;
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                public void run() {
                                    AdDataHelper.hideAdLoader();
                                    admanager.show(activity);
                                }
                            }, AdConfig.getAdLoaderDelay());
                        } else {
                            AdDataHelper.hideAdLoader();
                            admanagerInterstitial.show(activity);
                        }

                    } else {
                        Log.e("#4interstitl_cus_show", "" + AdConfig.getCustomAdsStatus());

                        if (AdConfig.getAdsStatus() == 1 && AdConfig.getCustomAdsStatus() == 1) {
                            if (customInterstitialEnabled) {
                                showCustomPopup(activity, new FinishCallback() {
                                    @Override
                                    public void onFinished() {
                                        callback.onFinished();
                                    }
                                });

                            } else {
                                callback.onFinished();
                            }
                        } else {
                            callback.onFinished();
                        }
                    }

                }
                // Rebuilding the queues sets every provider back to the first configured code, so
                // a provider skipped after failures is tried again here.
                fetchPlatformConfig(activity);
                loadInterstitial(activity);
            } else {
                callback.onFinished();
            }

            // Incremented even when no ad was shown, so the interval counts calls, not
            // impressions.
            interstitialCounter++;

        } catch (Exception e) {
            Log.e("#4catch_ad33", e.getMessage());
            e.printStackTrace();
        }
    }

    // Native Ad - Admanager //
    public static void loadAdmanagerNative(Activity activity, String id) {
        // Requests a native ad for the given unit from the Admanager loader. A success while the
        // activity is still usable replaces and destroys the earlier native and shows it; a
        // success after the activity is finishing, destroyed or changing configuration destroys
        // the new ad instead. A first failure retries once with the backup unit; a failure at
        // counter 3 moves to the next native provider.
        AdManagerNativeLoader.AdLoaderBuilder builder = new AdManagerNativeLoader.AdLoaderBuilder(activity, id);
        builder.forNativeAd(new AdManagerNativeAd.NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(AdManagerNativeAd nativeAd) {
                Log.e("#5nativeAdmanager_load", admanagerNativeRetry + "=" + id);
                // A native ad arriving for a dead or recreating activity would be bound to views
                // that are going away.
                if ((!activity.isDestroyed() && !activity.isFinishing()) && !activity.isChangingConfigurations()) {
                    if (admanagerNativeAd != null) {
                        admanagerNativeAd.destroy();
                    }

                    // Success resets the counter so the next failure starts again with the backup.
                    admanagerNativeRetry = 0;
                    admanagerNativeAd = nativeAd;

                    showNative(activity);
                } else {
                    nativeAd.destroy();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().b(true).a();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).a();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListenerCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError errorAdmob) {
                Log.e("#5Admanager_fail", admanagerNativeRetry + "=" + id);
                // Trace: primary fails with 0, so it becomes 1, the backup load starts and the
                // counter goes to 3; the backup fails with 3, so the next provider is taken and
                // the counter stays 3.
                if (admanagerNativeRetry == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5admncutrom", "Admanage.customNativeAd(activity)");
                } else {
                    admanagerNativeRetry = admanagerNativeRetry + 1;
                }
                if (admanagerNativeRetry == 1) {
                    Log.e("#5Admanage_2", admanagerNativeRetry + "=" + id);
                    loadAdmanagerNative(activity, AdConfig.getAdManagerNativeBackupId());
                    admanagerNativeRetry = admanagerNativeRetry + 1;
                    admanagerNativeRetry = admanagerNativeRetry + 1;
                }
            }
        }).build().loadAdManagerAd(new AdManagerRequest.AdManagerRequestBuilder().build());
    }

    // Load Admanager Banner(s) //
    public static void loadAdmanagerBanner(Activity activity, String id, String size) {
        // A new banner view is made on each call, so a backup attempt replaces the view held in
        // admanagerBannerView.
        admanagerBannerView = new AdManagerBannerView(activity);
        // "100" selects the taller size; "50" and any other value use the 50 size.
        if (size.equals("50")) {
            admanagerBannerView.setAdSize(AdSizes.BANNER_50);
        } else if (size.equals("100")) {
            admanagerBannerView.setAdSize(AdSizes.BANNER_100);
        } else {
            admanagerBannerView.setAdSize(AdSizes.BANNER_50);
        }

        admanagerBannerView.setAdUnitId(id);
        AdManagerRequest adRequest = new AdManagerRequest.AdManagerRequestBuilder().build();
        // The listener is attached after loadAd; it is assumed to be attached before the result
        // arrives, so a very fast result could go unseen.
        admanagerBannerView.loadAd(adRequest);
        admanagerBannerView.setAdListener(new AdListenerCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                super.onAdFailedToLoad(adError);
                admanagerBannerLoaded = false;

                // Same counter trace as the native path: 0 to 1 starts the backup and jumps to 3;
                // a failure at 3 moves to the next banner provider.
                if (admanagerBannerRetry == 3) {
                    nextBannerPlatform(activity, size);
                    Log.e("#1banadm", "admbanner.banner_cnt(activity)");
                } else {
                    admanagerBannerRetry = admanagerBannerRetry + 1;
                }
                Log.println(Log.ASSERT, "admbanner_cnt", "" + admanagerBannerRetry);

                if (admanagerBannerRetry == 1) {
                    Log.e("#1banadmn_2", String.valueOf(admanagerBannerRetry));
                    Log.println(Log.ASSERT, "admbanner_cnt11", "" + admanagerBannerRetry);
                    loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerBackupId(), size);
                    admanagerBannerRetry = admanagerBannerRetry + 1;
                    admanagerBannerRetry = admanagerBannerRetry + 1;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_adman_load", String.valueOf(admanagerBannerRetry) + "-" + AdConfig.getAdManagerBannerId());

                // Success resets the counter and marks the banner ready, then showPendingBanner
                // places it.
                admanagerBannerRetry = 0;
                admanagerBannerLoaded = true;
                showPendingBanner(activity, size);
            }
        });
    }

    // Admob Native(s) //
    public static void loadAdmobNative(Activity activity, String id) {
        // Admob native load, built the same way as the Admanager one and storing into the same
        // admanagerNativeAd slot, so showNative binds either in one way. The retry uses the Admob
        // backup unit and the Admob counter.
        AdManagerNativeLoader.AdLoaderBuilder builder = new AdManagerNativeLoader.AdLoaderBuilder(activity, id);
        builder.forNativeAd(new AdManagerNativeAd.NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(AdManagerNativeAd nativeAd) {
                Log.e("#5nativAdmob_loadSqe", admobNativeRetry + "=" + id);
                // Drops results that arrive for an activity that is finishing, destroyed or
                // changing configuration.
                if ((!activity.isDestroyed() && !activity.isFinishing()) && !activity.isChangingConfigurations()) {
                    if (admanagerNativeAd != null) {
                        admanagerNativeAd.destroy();
                    }

                    admobNativeRetry = 0;
                    admanagerNativeAd = nativeAd;


                    showNative(activity);
                } else {
                    nativeAd.destroy();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().b(true).a();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).a();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListenerCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError errorAdmob) {
                Log.e("#5admob_fail", admobNativeRetry + "=" + id);
                // Trace: failure at 0 becomes 1 and loads the Admob backup id, jumping to 3; a
                // later failure at 3 passes to the next native provider.
                if (admobNativeRetry == 3) {
                    nextNativePlatform(activity);
                    Log.e("#5cutrom", "AdManager.customNativeAd(activity)");
                } else {
                    admobNativeRetry = admobNativeRetry + 1;
                }
                if (admobNativeRetry == 1) {
                    Log.e("#5admob_2", String.valueOf(admobNativeRetry));
                    loadAdmobNative(activity, AdConfig.getAdmobNativeBackupId());
                    admobNativeRetry = admobNativeRetry + 1;
                    admobNativeRetry = admobNativeRetry + 1;
                }
            }
        }).build().loadAd(new AdMobRequest.AdMobRequestBuilder().build());
    }

    // Admob Banner(s) //
    public static void loadAdmobBanner(Activity activity, String id, String size) {
        // A new view is made on each call, so a backup attempt replaces admobBannerView before it
        // loads.
        admobBannerView = new AdMobBannerView(activity);
        if (size.equals("50")) {
            admobBannerView.setAdSize(AdSizes.BANNER_50);
        } else if (size.equals("100")) {
            admobBannerView.setAdSize(AdSizes.BANNER_100);
        } else {
            admobBannerView.setAdSize(AdSizes.BANNER_50);
        }
        Log.e("#1ban_call_", String.valueOf(admobBannerRetry) + "-" + id);
        admobBannerView.setAdUnitId(id);
        AdMobRequest adRequest = new AdMobRequest.AdMobRequestBuilder().build();
        admobBannerView.loadAd(adRequest);
        admobBannerView.setAdListener(new AdListenerCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                super.onAdFailedToLoad(adError);
                admobBannerLoaded = false;
                Log.e("#1ban_adbb_fail", String.valueOf(admobBannerRetry) + "-" + id);

                // Trace: the primary fails at 0, the counter becomes 1, the backup loads and the
                // counter jumps to 3; the backup fails at 3 and the next banner provider is
                // loaded.
                if (admobBannerRetry == 3) {
                    Log.e("#1ban_next", "nextttt");
                    nextBannerPlatform(activity, size);

                } else {
                    admobBannerRetry = admobBannerRetry + 1;
                }
                Log.println(Log.ASSERT, "#1ban_1", String.valueOf(admobBannerRetry));
                Log.println(Log.ASSERT, "#1ban_2", String.valueOf(admobBannerRetry));

                if (admobBannerRetry == 1) {
                    Log.e("#1banadmob_2", String.valueOf(admobBannerRetry));
                    loadAdmobBanner(activity, AdConfig.getAdmobBannerBackupId(), size);
                    admobBannerRetry = admobBannerRetry + 1;
                    admobBannerRetry = admobBannerRetry + 1;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("#1ban_admob_load1", String.valueOf(admobBannerView));
                // Resets the counter, marks the banner ready, then places it through
                // showPendingBanner.
                admobBannerRetry = 0;
                admobBannerLoaded = true;
                showPendingBanner(activity, size);
            }
        });
    }

    // Native Ad - FB //
    public static void loadFbNative(Activity activity) {
        // The field is replaced before loading, so a callback from an earlier request no longer
        // matches it.
        fbNativeAd = new NativeAd(activity, AdConfig.getFbNativeId());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(getNativeFbTag(), "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getNativeFbTag(), "Native ad failed to load: " + adError.getErrorMessage());
                // failed to load
                nextNativePlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getNativeFbTag(), "Native ad is loaded and ready to be displayed!");
                // Ignores results from earlier requests, which a newer call has already replaced.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    setNativeFbLoaded(false);
                    return;
                }
                setNativeFbLoaded(true);
                showNative(activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getNativeFbTag(), "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(getNativeFbTag(), "Native ad impression logged!");
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        fbNativeAd.loadAd(loadAdConfig);
    }

    // load banner(s) //
    public static void loadFbBanner(Activity activity, String size) {
        // "100" maps to the 90-height banner; "50" and any other value use the 50 height.
        if (size.equals("50")) {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(),
                    AdSize.BANNER_HEIGHT_50);
        } else if (size.equals("100")) {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(),
                    AdSize.BANNER_HEIGHT_90);
        } else {
            fbBannerView = new AdView(activity, AdConfig.getFbBannerId(),
                    AdSize.BANNER_HEIGHT_50);
        }

        AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("#1ban_FBfail", String.valueOf(ad));
                fbBannerLoaded = false;
                // Facebook banner failures move straight to the next provider, with no backup id.
                nextBannerPlatform(activity, size);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbBannerLoaded = true;
                Log.e("#1ban_FBload", String.valueOf(ad));
                // The banner is marked ready first, because showPendingBanner only places banners
                // whose flag is set.
                showPendingBanner(activity, size);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build();

        fbBannerView.loadAd(loadAdConfig);

    }

    // Reward Ad - FB //
    public static void loadFbRewarded(Activity activity) {
        // Replaced on every call; showReward checks isAdLoaded on it rather than relying on this
        // listener.
        fbRewarded = new RewardedInterstitialAd(activity, AdConfig.getFbRewardId());

        RewardedInterstitialAdListener rewardedInterstitialAdListener = new RewardedInterstitialAdListener() {
            @Override
            public void onRewardedInterstitialCompleted() {
            }

            @Override
            public void onRewardedInterstitialClosed() {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(getRewardFbTag(), "Rewarded video ad failed to load: " + error.getErrorMessage());
                // On error, the next reward provider in the queue is loaded.
                nextRewardPlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getRewardFbTag(), "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getRewardFbTag(), "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getRewardFbTag(), "Rewarded video ad impression logged!");
            }

        };

        RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadAdConfig = fbRewarded.buildLoadAdConfig().withAdListener(rewardedInterstitialAdListener).build();
        fbRewarded.loadAd(loadAdConfig);
    }

    // Interstitial - Admob //
    //Load Interstitial Ad //
    public static void loadAdmobInterstitial(Activity activity) {

        // Loads an Admob interstitial into admanagerInterstitial through the shared
        // interstitialLoadListener. A first failure tries the backup id; a second failure moves to
        // the next provider. After a successful show the same listener reloads the primary unit,
        // so an interstitial is ready for the next interval.
        AdMobRequest adRequest = new AdMobRequest.AdMobRequestBuilder().build();

        interstitialLoadListener = new InterstitialLoadListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                Log.e("#4inter_admob_fail", admobInterstitialRetry + "-" + AdConfig.getAdmobInterstitialId());

                // Counter 1 marks the backup already tried, or a previous success, since
                // onAdLoaded sets it to 1; a failure now hands over to the next interstitial
                // provider.
                if (admobInterstitialRetry == 1) {
                    nextInterstitialPlatform(activity);
                    Log.e("#4intercutrom", "#4inter.customNativeAd(activity)");
                }

                // Trace from 0: the first failure becomes 1 and the backup unit loads; a further
                // failure then finds 1 above and moves on, and the counter becomes 2.
                admobInterstitialRetry = admobInterstitialRetry + 1;
                if (admobInterstitialRetry == 1) {
                    Log.e("#4interadmob_2", String.valueOf(admobInterstitialRetry));
                    AdMobRequest adRequest = new AdMobRequest.AdMobRequestBuilder().build();
                    Log.e("#4inter_admbbb_2", AdConfig.getAdmobInterstitialBackupId());

                    // Uses the application context, so the load does not hold on to the activity.
                    AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialBackupId(), adRequest, interstitialLoadListener);
                }
            }

            @Override
            public void onAdLoaded(AdManagerInterstitial interstitialAd) {
                Log.e("#4inter_admobload_", admobInterstitialRetry + "-" + AdConfig.getAdmobInterstitialId());

                // Set to 1, not 0, so a failed reload after a show goes straight to the next
                // provider instead of the backup.
                admobInterstitialRetry = 1;
                admanagerInterstitial = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void b() {
                        // Before the reload starts, clears the pending flag and resumes the caller
                        // stored by showInterstitial.
                        setInterstitialPending(false);
                        if(pendingCallback != null){
                            pendingCallback.onFinished();
                        }
                        AdMobRequest adRequest = new AdMobRequest.AdMobRequestBuilder().build();
                        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), adRequest, interstitialLoadListener);
                    }

                    public void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
                    }

                    public void e() {
                        // Clears the slot at this point, so showInterstitial will not try to show
                        // the same ad again.
                        setInterstitialPending(true);
                        admanagerInterstitial = null;
                    }
                });
            }
        };

        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdmobInterstitialId(), adRequest, interstitialLoadListener);
    }

    // Interstitial - Admanager //
    public static void loadAdmanagerInterstitial(Activity activity) {
        // Admanager counterpart of loadAdmobInterstitial, with the same counter steps and reload
        // after a show, but the Admanager unit ids.
        AdManagerRequest adRequest = new AdManagerRequest.AdManagerRequestBuilder().build();

        interstitialLoadListener = new InterstitialLoadListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                Log.e("#4inter_admang_fail", admanagerInterstitialRetry + "-" + AdConfig.getAdManagerInterstitialId());

                // Counter 1 means the backup was already tried or an ad loaded earlier, so this
                // failure hands over to the next provider.
                if (admanagerInterstitialRetry == 1) {
                    nextInterstitialPlatform(activity);
                }

                admanagerInterstitialRetry = admanagerInterstitialRetry + 1;
                if (admanagerInterstitialRetry == 1) {
                    Log.e("#4interadman_2", String.valueOf(admanagerInterstitialRetry));
                    AdManagerRequest adRequest = new AdManagerRequest.AdManagerRequestBuilder().build();
                    Log.e("#4inter_adman_2", AdConfig.getAdManagerInterstitialBackupId());
                    AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialBackupId(), adRequest, interstitialLoadListener);
                }
            }

            @Override
            public void onAdLoaded(AdManagerInterstitial interstitialAd) {
                Log.e("#4inter_admanager", admanagerInterstitialRetry + "-" + AdConfig.getAdManagerInterstitialId());
                // Set to 1 so a later failed reload moves straight to the next provider.
                admanagerInterstitialRetry = 1;
                admanagerInterstitial = interstitialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void b() {
                        // Resumes the caller, then reloads the primary unit through the shared
                        // listener.
                        setInterstitialPending(false);
                        if(pendingCallback != null){
                            pendingCallback.onFinished();
                        }
                        AdManagerRequest adRequest = new AdManagerRequest.AdManagerRequestBuilder().build();
                        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), adRequest, interstitialLoadListener);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
                    }

                    @Override
                    public void e() {
                        // Clears the slot so the same interstitial is not offered again.
                        setInterstitialPending(true);
                        admanagerInterstitial = null;
                    }
                });
            }
        };

        AdManagerInterstitial.load(MyAppControl.getAppContext(), AdConfig.getAdManagerInterstitialId(), adRequest, interstitialLoadListener);
    }

    // Reward - Admanager //
    public static void loadRewardAdmanager(Activity activity, String id) {
        // Loads an Admanager rewarded ad into rewardedAdmanager; the request built here comes from
        // the AdMobRequest builder. A first failure retries with the backup id; a failure at
        // counter 3 moves to the next reward provider.
        AdManagerRewarded.load(activity, id, new AdMobRequest.AdMobRequestBuilder().build(), new RewardedLoadListener() {
            public void onAdFailedToLoad(AdLoadError adError) {
                Log.e("#rewar_admanager_fail", "" + adError.getMessage());
                // A failed load clears the slot, so showReward will not show an ad left over from
                // before.
                rewardedAdmanager = null;

               // Trace: 0 becomes 1, which starts the backup and jumps to 3; a failure at 3 passes
               // to the next provider.
               if (rewardAdmanagerRetry == 3) {
                    nextRewardPlatform(activity);
                    Log.e("#rewcutromadmm", "#rew.adman(activity)");
                } else {
                    rewardAdmanagerRetry = rewardAdmanagerRetry + 1;
                }

                if (rewardAdmanagerRetry == 1) {
                    Log.e("#rewadmann_2", String.valueOf(rewardAdmanagerRetry));
                    startRewardAdmanager(activity, AdConfig.getAdManagerRewardBackupId());
                    rewardAdmanagerRetry = rewardAdmanagerRetry + 1;
                    rewardAdmanagerRetry = rewardAdmanagerRetry + 1;
                }
            }
            public void onAdLoaded(AdManagerRewarded rewardedInter) {
                Log.e("#reward_adman_load", rewardedInter + "-" + rewardAdmanagerRetry);

                // The counter is not reset on success here; loadRewardForPlatform and showReward
                // reset it.
                rewardedAdmanager = rewardedInter;
            }
        });
    }

    // Reward - Admob //
    public static void loadRewardAdmob(Activity activity, String id) {
        // Admob rewarded load into the same rewardedAdmanager slot, with the Admob backup id and
        // counter.
        AdManagerRewarded.load(activity, id, new AdMobRequest.AdMobRequestBuilder().build(), new RewardedLoadListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                Log.e("#rewaradmob_fail", "" + adError.getMessage());
                rewardedAdmanager = null;

                // Trace: the first failure moves 0 to 1 and loads the backup, then the counter
                // jumps to 3; the backup failing at 3 moves to the next reward provider.
                if (rewardAdmobRetry == 3) {
                    nextRewardPlatform(activity);

                    Log.e("#rewcutrom", "#rew.reward(activity)");
                } else {
                    rewardAdmobRetry = rewardAdmobRetry + 1;
                }

                if (rewardAdmobRetry == 1) {
                    Log.e("#rewadmob_2", String.valueOf(rewardAdmobRetry));
                    startRewardAdmob(activity, AdConfig.getAdmobRewardBackupId());

                    rewardAdmobRetry = rewardAdmobRetry + 1;
                    rewardAdmobRetry = rewardAdmobRetry + 1;
                }
            }

            @Override
            public void onAdLoaded(AdManagerRewarded rewardedInter) {
                Log.e("#rewardmob_load", rewardedInter + "-" + rewardAdmobRetry);

                rewardedAdmanager = rewardedInter;
            }
        });
    }

    // Interstitial By FB
    public static void loadFbInterstitial(Activity activity) {

        // The field is replaced before loading; showInterstitial reads isAdLoaded from it
        // directly, so onAdLoaded only logs.
        fbInterstitial = new InterstitialAd(activity, AdConfig.getFbInterstitialId());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(getInterstitialFbTag(), "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(getInterstitialFbTag(), "Interstitial ad dismissed.");
                // Resumes the caller stored by showInterstitial once the Facebook interstitial
                // closes.
                pendingCallback.onFinished();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(getInterstitialFbTag(), "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Facebook interstitial failures move straight to the next provider, with no
                // backup id.
                nextInterstitialPlatform(activity);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(getInterstitialFbTag(), "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(getInterstitialFbTag(), "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(getInterstitialFbTag(), "Interstitial ad impression logged!");

            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        fbInterstitial.loadAd(loadAdConfig);
    }

    // Native //
    public static void loadNativeForPlatform(Activity activity) {
        // Starts a native load from the current provider code. Network results arrive through
        // their listeners and showNative; code "4" draws the custom big native straight away when
        // custom ads are on, and hides the area otherwise.
        try {

            // Counters are reset before the ads-status check, so they start at 0 even when ads are
            // off.
            admobNativeRetry = 0;
            admanagerNativeRetry=0;

            if (AdConfig.getAdsStatus() != 1) {
                return;
            }

            // Log.e throws on a null message, so a null provider ends in the catch before the
            // dispatch below.
            Log.e("#5native_platform_1", nativeProvider);

            if (nativeProvider != null) {
                if (nativeProvider.equals("1")) {
                    Log.e("#5nativeAdmob_cnt_1", String.valueOf(admobNativeRetry));
                    loadFbNative(activity);

                } else if (nativeProvider.equals("2")) {
                    loadAdmobNative(activity, AdConfig.getAdmobNativeId());

                } else if (nativeProvider.equals("3")) {
                    loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId());

                } else if (nativeProvider.equals("4")) {
                    if (AdConfig.getAdsStatus() == 1 && AdConfig.getCustomAdsStatus() == 1) {
                        bigNativeLayout = activity.findViewById(R.id.relAd_bignative);
                        bigNativeLayout.setVisibility(View.VISIBLE);
                        showCustomBigNative(activity);
                    } else {
                        bigNativeLayout = activity.findViewById(R.id.relAd_bignative);
                        bigNativeLayout.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Puts whichever native ad is ready into the screen: a loaded Facebook native into
     * native_ad_container, then a stored Admob/Admanager native into relAd_bignative, then the
     * custom big native if nativeCustomPending is still set. When both network ads are present the
     * second block runs last, so its visibility settings win.
     */
    public static void showNative(Activity activity) {
        try {
            if (AdConfig.getAdsStatus() != 1)
                return;

            // Both containers are looked up on each call, so results land in the activity passed
            // in now.
            bigNativeLayout = activity.findViewById(R.id.relAd_bignative);
            nativeAdLayout = activity.findViewById(R.id.native_ad_container);

            if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                Log.e("#5native_FBshow", "-" + fbNativeAd);
                nativeAdLayout.setVisibility(View.VISIBLE);
                bigNativeLayout.setVisibility(View.GONE);

                nativeCustomPending = false;

                renderFbNative(activity, fbNativeAd);
            }

            if (admanagerNativeAd != null) {
                Log.e("#5native_Admshow", "-" + admanagerNativeAd);

                nativeAdLayout.setVisibility(View.GONE);
                bigNativeLayout.setVisibility(View.VISIBLE);

                // The Admob/Admanager layout is inflated fresh on each call and bound before it
                // replaces the container's content.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.goodafter_item_mainlaynative, null);
                bindAdmanagerNative(admanagerNativeAd, adView);

                try {
                    // Clearing before the add keeps just one native view in the big-native area.
                    bigNativeLayout.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A network native was placed, so the custom fallback below is skipped.
                nativeCustomPending = false;

                bigNativeLayout.addView(adView);
            }

            if (nativeCustomPending) {
                if (AdConfig.getAdsStatus() == 1 && AdConfig.getCustomAdsStatus() == 1) {
                    bigNativeLayout.setVisibility(View.VISIBLE);
                    showCustomBigNative(activity);
                } else {
                    bigNativeLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            Log.e("#5catch_ad11", e.getMessage());
            e.printStackTrace();
        }
    }

    // Admob native //
    public static void bindAdmanagerNative(AdManagerNativeAd nativeAds, NativeAdView adView) {
        // Binds the Admob/Admanager native ad to the inflated layout: registers each asset view,
        // applies the configured colors, fills each asset or hides its view when the ad lacks it,
        // then attaches the ad. Exceptions are only printed, leaving the view partly bound.
        try {
            // The asset views must be registered before setNativeAd at the end, so the ad is
            // linked to them.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            LinearLayout bgView = adView.findViewById(R.id.native_bg);
            TextView adName = adView.findViewById(R.id.ad_text);
            RatingBar ratingBar = adView.findViewById(R.id.ad_stars);

            // A null color string falls back to a fixed color; the other color settings are
            // applied only when non-null.
            if (AdConfig.getNativeBackgroundColor() != null) {
                bgView.setBackgroundColor(Color.parseColor(AdConfig.getNativeBackgroundColor()));
            } else {
                bgView.setBackgroundColor(Color.parseColor("#D6CFCF"));
            }

            if (AdConfig.getButtonTextColor() != null) {
                ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
                adName.setTextColor(Color.parseColor(AdConfig.getButtonTextColor()));
            }

            if (AdConfig.getNativeTextColor() != null) {
                ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getPriceView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
                ((TextView) adView.getStoreView()).setTextColor(Color.parseColor(AdConfig.getNativeTextColor()));
            }

            if (AdConfig.getButtonColor() != null) {
                adName.setBackgroundColor(Color.parseColor(AdConfig.getButtonColor()));
                // Tints the filled stars with the button color, or black when none is configured.
                ratingBar.getProgressDrawable().setColorFilter(Color.parseColor(AdConfig.getButtonColor()), PorterDuff.Mode.SRC_ATOP);
            } else {
                adName.setBackgroundColor(Color.parseColor("#000000"));
                ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            }

            ((TextView) adView.getHeadlineView()).setText(nativeAds.getHeadline());
            adView.getMediaView().setMediaContent(nativeAds.getMediaContent());

            // Missing text assets are set INVISIBLE, keeping the layout spacing, while a missing
            // icon is set GONE.
            if (nativeAds.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAds.getBody());
            }

            if (nativeAds.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                // The button tint is applied only when a color is configured; otherwise the
                // layout's own tint stays.
                if (AdConfig.getButtonColor() != null) {
                    ((TextView) adView.getCallToActionView()).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdConfig.getButtonColor())));
                }
            }

            ((TextView) adView.getCallToActionView()).setText(nativeAds.getCallToAction());

            if (nativeAds.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAds.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAds.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAds.getPrice());
            }

            if (nativeAds.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAds.getStore());
            }

            if (nativeAds.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAds.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAds.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAds.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after every asset view is filled, so the ad is attached to a completed view.
            adView.setNativeAd(nativeAds);
            VideoController vc = nativeAds.getMediaContent().getVideoController();

            // Video lifecycle callbacks are attached only when the media content reports true
            // here.
            if (nativeAds.getMediaContent() != null && nativeAds.getMediaContent().a()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    public void a() {
                        super.a();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show reward ad //
    public static void showReward(final Activity activity,final  FinishCallback callback) {
        // Shows a loaded Facebook rewarded ad, or else the stored Admob/Admanager rewarded ad, and
        // otherwise calls the callback at once. For the stored ad, the callback runs from b() only
        // after a reward was earned, or from the failed-to-show path. It then rebuilds the queues
        // and starts the next reward load.
        try {
            pendingCallback = callback;

            if (AdConfig.getAdsStatus() != 1) {
                callback.onFinished();
                return;
            }

            if (fbRewarded != null) {
                if (fbRewarded.isAdLoaded()) {
                    // Orientation is left unspecified, so the ad follows the device.
                    fbRewarded.show(fbRewarded.buildShowAdConfig().withAppOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).build());

                } else {
                    if (rewardedAdmanager != null) {
                        rewardedAdmanager.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void b() {
                                setInterstitialPending(false);
                                // The slot is cleared when b() runs, so the same rewarded ad is
                                // not offered again.
                                rewardedAdmanager = null;

                                // Without an earned reward, b() does not resume the caller.
                                if (rewardPendingShow) {
                                    rewardPendingShow = false;
                                    callback.onFinished();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
                                // A failed show resumes the caller, then draws the custom popup,
                                // whose own close path calls the callback as well.
                                callback.onFinished();

                                showCustomPopup(activity, new FinishCallback() {
                                    @Override
                                    public void onFinished() {
                                        callback.onFinished();
                                    }
                                });
                            }

                            @Override
                            public void e() {
                                setInterstitialPending(true);
                            }
                        });

                        Log.e("#rewardedAd_show", "" + rewardedAdmanager);
                        rewardedAdmanager.show(activity, new RewardShowCallback() {
                            @Override
                            public void onRewardEarned(RewardItem r) {
                                r.b();
                                r.a();
                                // Only marks the reward; the caller resumes from b() when it runs.
                                rewardPendingShow = true;
                            }
                        });

                    } else {
                        callback.onFinished();
                    }
                }

            } else {
                if (rewardedAdmanager != null) {
                    rewardedAdmanager.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void b() {
                            setInterstitialPending(false);
                            rewardedAdmanager = null;

                            if (rewardPendingShow) {
                                rewardPendingShow = false;
                                callback.onFinished();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
                            callback.onFinished();

                            showCustomPopup(activity, new FinishCallback() {
                                @Override
                                public void onFinished() {
                                    callback.onFinished();
                                }
                            });
                        }

                        @Override
                        public void e() {
                            setInterstitialPending(true);
                        }
                    });

                    Log.e("#rewardedAd_show", "" + rewardedAdmanager);
                    rewardedAdmanager.show(activity, new RewardShowCallback() {
                        @Override
                        public void onRewardEarned(RewardItem r) {
                            r.b();
                            r.a();
                            rewardPendingShow = true;
                        }
                    });


                } else {
                    callback.onFinished();
                }

                // These resets sit only in the branch without a Facebook rewarded object;
                // loadRewardForPlatform below resets them again anyway.
                rewardAdmobRetry = 0;
                rewardAdmanagerRetry = 0;
            }

            // Refreshes the queues and loads the next rewarded ad from the first configured
            // provider.
            fetchPlatformConfig(activity);
            loadRewardForPlatform(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a rewarded load from the current provider code. Codes "1" to "3" map to Facebook,
     * Admob and Admanager; code "4" and any other value load nothing, since there is no custom
     * rewarded path.
     */
    public static void loadRewardForPlatform(Activity activity) {
        try {
            if (AdConfig.getAdsStatus() != 1)
                return;

            // Each fresh provider begins with its primary unit, then its backup.
            rewardAdmobRetry = 0;
            rewardAdmanagerRetry = 0;

            if (rewardProvider != null) {
                if (rewardProvider.equals("1")) {
                    loadFbRewarded(activity);

                } else if (rewardProvider.equals("2")) {
                    startRewardAdmob(activity, AdConfig.getAdmobRewardId());

                } else if (rewardProvider.equals("3")) {
                    startRewardAdmanager(activity, AdConfig.getAdManagerRewardId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds all four provider queues from AdConfig's comma-separated lists, keeping their
     * order, and makes each queue head the current provider. Example: a native list "2,3,4" gives
     * queue [2,3,4] and nativeProvider "2". There is no catch here, so a null list throws to the
     * caller. Entries are not trimmed, so " 3" matches no provider branch.
     */
    public static void fetchPlatformConfig(Activity activity) {
        String nativePlatforms = "";
        // Clearing first keeps entries from removing the same provider twice after several
        // refreshes.
        nativeProviderQueue.clear();
        nativePlatforms = AdConfig.getNativePlatforms();
        String[] nativeCodes = nativePlatforms.split(",");
        for (int i = 0; i < nativeCodes.length; i++) {
            nativeProviderQueue.add(nativeCodes[i]);
        }

        String bannerPlatforms = "";
        bannerProviderQueue.clear();
        bannerPlatforms = AdConfig.getBannerPlatforms();
        String[] bannerCodes = bannerPlatforms.split(",");
        for (int i = 0; i < bannerCodes.length; i++) {
            bannerProviderQueue.add(bannerCodes[i]);
        }

        String interstitialPlatforms = "";
        interstitialProviderQueue.clear();
        interstitialPlatforms = AdConfig.getInterstitialPlatforms();
        String[] interstitialCodes = interstitialPlatforms.split(",");
        for (int i = 0; i < interstitialCodes.length; i++) {
            interstitialProviderQueue.add(interstitialCodes[i]);
        }

        String rewardPlatforms = "";
        rewardProviderQueue.clear();
        rewardPlatforms = AdConfig.getRewardPlatforms();
        String[] rewardCodes = rewardPlatforms.split(",");
        for (int i = 0; i < rewardCodes.length; i++) {
            rewardProviderQueue.add(rewardCodes[i]);
        }
        Log.e("#platform", nativeProviderQueue + "-" + bannerProviderQueue + "-" + interstitialProviderQueue + "-" + rewardProviderQueue);
        //for native ad
        if (nativeProviderQueue.size() != 0) {
            nativeProvider = nativeProviderQueue.get(0);
            Log.e("#platformnext_native1", nativeProvider);
        }
        //for Banner ad
        if (bannerProviderQueue.size() != 0) {
            bannerProvider = bannerProviderQueue.get(0);
            Log.e("#platformnext_banner", bannerProvider);
        }
        //for Interstitial ad
        if (interstitialProviderQueue.size() != 0) {
            interstitialProvider = interstitialProviderQueue.get(0);
            Log.e("#platformnext_inte", interstitialProvider);
        }
        //for reward ad
        if (rewardProviderQueue.size() != 0) {
            rewardProvider = rewardProviderQueue.get(0);
            Log.e("#platformnext_reward", rewardProvider);
        }
    }
}
