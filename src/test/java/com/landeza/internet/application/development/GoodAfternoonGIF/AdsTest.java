/*
 * Robolectric tests of the ad flow run by AdController with the shipped settings. Before each
 * test, resetAds starts ServerSupport and puts AdController's static state back to its starting
 * values. A test then builds a screen, pumps the main looper with idle, and checks the provider
 * queues, the current provider and the house-ad views. Several tests change AdConfig.settings in
 * place with put, and each format is expected to step through its providers until it reaches the
 * house-ad code "4".
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_AboutActivity;
import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;

/**
 * The ad chains with the shipped settings: every network load fails (stand-ins), so each format
 * walks its providers and ends at the house ads ("4").
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A one-element array lets the callback lambdas increase a count. JUnit makes a new instance
     * for each test, so the count starts at 0 every time.
     */
    private final int[] runs = {0};

    @Before
    public void resetAds() throws Exception {
        ServerSupport.start();
        // These static fields outlive a single test, so without this reset a loaded ad, counter or
        // provider left by one test would change what the next one sees.
        AdController.fbInterstitial = null;
        AdController.fbRewarded = null;
        AdController.fbNativeAd = null;
        AdController.admanagerInterstitial = null;
        AdController.rewardedAdmanager = null;
        AdController.admanagerNativeAd = null;
        AdController.fbBannerLoaded = AdController.admobBannerLoaded = AdController.admanagerBannerLoaded = false;
        AdController.bannerPending = AdController.nativeCustomPending = false;
        AdController.customInterstitialEnabled = false;
        AdController.interstitialCounter = 0;
        AdController.bannerProvider = AdController.nativeProvider = null;
        AdController.interstitialProvider = AdController.rewardProvider = null;
    }

    /**
     * Pumps the main looper several times so that ad callbacks, which may post further callbacks,
     * run before the assertions.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a house ad by the title shown, so a test can check its other fields without knowing
     * its position. An unknown title fails the test.
     */
    private static AdDataHelper.CustomAd houseAd(String title) {
        for (AdDataHelper.CustomAd ad : AdDataHelper.customAds) {
            if (ad.getTitle().equals(title)) return ad;
        }
        throw new AssertionError("not a house ad: " + title);
    }

    @Test
    public void bannerEndsAtHouseAdThatOpensItsStorePage() {
        AdController.smallNativeAdIndex = 0; // "Sunny Puzzle": no link, only a package
        Activity a = Robolectric.buildActivity(GOODAFTER_ContactActivity.class).setup().get();
        idle();
        // After setup and idle the banner queue holds only "4", which shows that each network
        // provider before it has failed and been dropped.
        assertEquals(List.of("4"), AdController.bannerProviderQueue);
        assertEquals("4", AdController.bannerProvider);
        ViewGroup banner = a.findViewById(R.id.relAd_banner);
        // Exactly one view has been added to the banner area, and it is the house ad whose texts
        // are checked below.
        assertEquals(1, banner.getChildCount());
        AdDataHelper.CustomAd ad = houseAd(text(banner, R.id.tvTitlesml));
        assertEquals(ad.getDescription(), text(banner, R.id.tvDescriptionsml));
        assertEquals(ad.getButtonText(), text(banner, R.id.button));

        assertEquals("Sunny Puzzle", ad.getTitle());

        AdController.smallNativeAdIndex = 1; // the next banner's ad: the tap still opens the shown one
        banner.findViewById(R.id.button).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // With an empty link, openAd builds the market URI from the package. Robolectric records
        // the started intent without resolving it, so the market form is the one seen.
        assertEquals("market://details?id=com.example.sunnypuzzle", open.getDataString());
    }

    @Test
    public void bannerAreaHiddenWithAdsOff() throws Exception {
        // The put changes the static settings in place, so the screen built next reads an ads
        // status of 0 and hides its ad area.
        AdConfig.settings.put("ads_status", 0);
        Activity a = Robolectric.buildActivity(GOODAFTER_ContactActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rlay_ad).getVisibility());
    }

    @Test
    public void nativeEndsAtHouseBigNative() {
        Activity a = Robolectric.buildActivity(GOODAFTER_AboutActivity.class).setup().get();
        idle();
        assertEquals(List.of("4"), AdController.nativeProviderQueue);
        ViewGroup nativeAd = a.findViewById(R.id.relAd_bignative);
        assertEquals(1, nativeAd.getChildCount());
        houseAd(text(nativeAd, R.id.tvTitle));
        // Once the house ad is in place, the native loader is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.native_loader).getVisibility());
    }

    @Test
    public void interstitialShowsHousePopupEveryIntervalAndWaitsForIt() throws Exception {
        Activity a = Robolectric.buildActivity(GOODAFTER_AboutActivity.class).setup().get();
        // Set by hand, as a loaded "4" would set it (see the last test), so the popup can show
        // without waiting for a load.
        AdController.customInterstitialEnabled = true;
        AdConfig.settings.put("interstitial_interval", 2);
        AdController.popupAdIndex = 1; // "Tea Time Recipes"

        // The first call shows the popup at once, and the callback waits until the popup is
        // closed, so runs[0] stays 0.
        AdController.showInterstitial(a, () -> runs[0]++);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Tea Time Recipes", text(popup.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(0, runs[0]);
        // One tap on the button closes the popup, runs the callback and opens the ad's link.
        popup.findViewById(R.id.button).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, runs[0]);
        assertEquals("https://example.com/tea-time", shadowOf(a).getNextStartedActivity().getDataString());

        AdController.showInterstitial(a, () -> runs[0]++); // counter 1: no ad
        assertEquals(2, runs[0]);

        AdController.showInterstitial(a, () -> runs[0]++); // counter 2: popup again
        popup = ShadowDialog.getLatestDialog();
        assertEquals(2, runs[0]);
        popup.findViewById(R.id.imgClose).performClick();
        assertFalse(popup.isShowing());
        assertEquals(3, runs[0]);

        AdController.showInterstitial(a, () -> runs[0]++); // counter 1: no ad
        AdController.showInterstitial(a, () -> runs[0]++); // popup closed with Back
        popup = ShadowDialog.getLatestDialog();
        assertEquals(4, runs[0]);
        // Back also closes the popup. idle lets the dismissal reach the callback before the count
        // is checked.
        popup.onBackPressed();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(5, runs[0]);

        // With ads off and the counter reset, the callback runs at once and the count reaches 6.
        AdConfig.settings.put("ads_status", 0);
        AdController.interstitialCounter = 0;
        AdController.showInterstitial(a, () -> runs[0]++);
        assertEquals(6, runs[0]);
    }

    @Test
    public void rewardWithoutAdContinuesAndLoadsNext() {
        Activity a = Robolectric.buildActivity(GOODAFTER_AboutActivity.class).setup().get();
        // Emptied so that no reward ad can be loaded. showReward then runs the callback at once
        // and refills the queue from the settings, making the first code the current provider.
        AdController.rewardProviderQueue.clear();
        AdController.showReward(a, () -> runs[0]++);
        assertEquals(1, runs[0]);
        assertEquals(List.of("1", "2", "3", "4"), AdController.rewardProviderQueue);
        assertEquals("1", AdController.rewardProvider);
        // Once the failed loads have run, the queue drains to "4", as in the banner case.
        idle();
        assertEquals(List.of("4"), AdController.rewardProviderQueue);
        assertEquals("4", AdController.rewardProvider);
    }

    @Test
    public void topImageFollowsTopMode() throws Exception {
        AdConfig.settings.put("top_mode", 1);
        Activity a = Robolectric.buildActivity(GOODAFTER_ContactActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_topque).getVisibility());
        // The tap opens whatever AdConfig.getTopLink returns, through openAd.
        a.findViewById(R.id.top_qureka).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AdConfig.getTopLink(), open.getDataString());

        AdConfig.settings.put("top_mode", 0);
        a = Robolectric.buildActivity(GOODAFTER_ContactActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rel_topque).getVisibility());
    }

    @Test
    public void queuesComeFromSettingsAndFailuresMoveOn() throws Exception {
        Activity a = Robolectric.buildActivity(GOODAFTER_AboutActivity.class).setup().get();
        String[] keys = {"native_platforms", "banner_platforms", "interstitial_platforms", "reward_platforms"};
        // All four formats get the same order, and fetchPlatformConfig rebuilds each queue from
        // its settings string.
        for (String k : keys) AdConfig.settings.put(k, "2,1,4");
        AdController.fetchPlatformConfig(a);
        for (List<String> q : List.of(AdController.nativeProviderQueue, AdController.bannerProviderQueue,
                AdController.interstitialProviderQueue, AdController.rewardProviderQueue)) {
            assertEquals(List.of("2", "1", "4"), q);
        }
        // The current provider is the head of each queue, and it stays in the queue until its load
        // fails.
        assertEquals(List.of("2", "2", "2", "2"), List.of(AdController.nativeProvider, AdController.bannerProvider,
                AdController.interstitialProvider, AdController.rewardProvider));

        // A lone comma yields no provider codes. The queue ends up empty, but interstitialProvider
        // keeps its earlier "2" instead of being cleared.
        for (String k : keys) AdConfig.settings.put(k, ",");
        AdController.fetchPlatformConfig(a);
        assertTrue(AdController.interstitialProviderQueue.isEmpty());
        assertEquals("2", AdController.interstitialProvider);

        // Refilled by hand to test one step to the next provider without a reload.
        AdController.interstitialProviderQueue.addAll(List.of("2", "4"));
        // Each call drops the head and makes the new head current. When "4" becomes current, the
        // house interstitial is enabled.
        AdController.nextInterstitialPlatform(a);
        assertEquals(List.of("4"), AdController.interstitialProviderQueue);
        assertEquals("4", AdController.interstitialProvider);
        assertTrue(AdController.customInterstitialEnabled); // "4" was loaded
        // On the last entry the queue becomes empty, but the provider stays "4".
        AdController.nextInterstitialPlatform(a);
        assertTrue(AdController.interstitialProviderQueue.isEmpty());
        assertEquals("4", AdController.interstitialProvider);
    }
}
