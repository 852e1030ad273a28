/*
 * Exercises, through Robolectric, the splash screen with ads off, the main screen's buttons,
 * settings and the pages it opens, the contact mail link and the GIF preview. SavedGifTest also
 * uses start, click and assertOpens. click taps a view, runs queued main-thread work and returns
 * the next Intent the activity started, or null if it started none. Static ad state in AdConfig,
 * AdController and AdDataHelper, and the main screen's static openMode, are set inside the tests
 * that depend on them.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;

/**
 * Launch with ads off, the main screen, settings and the screens it opens, and the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The web listing prefix; share texts must contain it followed by the app's package name.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * setup runs the activity up to resume and makes it visible; the Intent may be null for
     * screens that read no extras.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper lets work posted by a click handler finish before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also takes the Intent off the queue, so each click sees only what
        // it started itself.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> c, Intent i) {
        // Compares class names only; the callers check any extras.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    @Test
    public void launchWithAdsOffOpensMainAfterFiveSecondsWithoutAppOpenAd() throws Exception {
        // Resetting adShown and turning ads off first lets the last check prove that no app-open
        // ad was shown.
        AdDataHelper.adShown = false;
        AdConfig.settings.put("ads_status", 0);
        GOODAFTER_SplashActivity splash = start(GOODAFTER_SplashActivity.class, null);
        // At 4900 ms nothing has started; the next 100 ms reach 5000 ms, when the main screen
        // starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(GOODAFTER_LVHB_MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertFalse(AdDataHelper.adShown);
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        GOODAFTER_LVHB_MainActivity main = start(GOODAFTER_LVHB_MainActivity.class, null);
        Intent i = click(main, R.id.btn_all_gif);
        assertOpens(GOODAFTER_AllGifCategory.class, i);
        assertEquals("landscape", i.getStringExtra("type"));
        i = click(main, R.id.btn_festival_gif);
        assertOpens(GOODAFTER_AllGifCategory.class, i);
        assertEquals("portrait", i.getStringExtra("type"));
        // openMode is set to 0 before the default-category button, the check after it must find 1,
        // and it is reset afterwards so later tests start from 0.
        GOODAFTER_LVHB_MainActivity.openMode = 0;
        i = click(main, R.id.btn_default_cat);
        assertOpens(GOODAFTER_FrameShowActivity.class, i);
        assertEquals(main.getString(R.string.default_cat_name), i.getStringExtra("catName"));
        assertEquals(1, GOODAFTER_LVHB_MainActivity.openMode);
        GOODAFTER_LVHB_MainActivity.openMode = 0;
        assertOpens(GOODAFTER_MyWorkActivity.class, click(main, R.id.btn_my_work));
        assertOpens(GOODAFTER_SettingActivity.class, click(main, R.id.btn_setting));
    }

    @Test
    public void settingsOpensPagesAfterInterstitialStepAndShares() throws Exception {
        GOODAFTER_SettingActivity s = start(GOODAFTER_SettingActivity.class, null);
        // The interval of 2 is set after start, so only the clicks below use it.
        AdConfig.settings.put("interstitial_interval", 2);
        int[] ids = {R.id.about_lay, R.id.privacy_lay, R.id.contact_lay};
        Class<?>[] pages = {GOODAFTER_AboutActivity.class, GOODAFTER_PrivacyActivity.class, GOODAFTER_ContactActivity.class};
        for (int k = 0; k < ids.length; k++) {
            AdController.interstitialCounter = 1; // not a multiple of the interval: no ad, callback at once
            assertOpens(pages[k], click(s, ids[k]));
        }
        // Share yields an outer Intent whose inner ACTION_SEND carries plain text containing the
        // listing link.
        Intent chooser = click(s, R.id.share_lay);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + s.getPackageName()));
        // With a network, Rate opens the market: link directly.
        Intent rate = click(s, R.id.Rate_lay);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + s.getPackageName(), rate.getDataString());
    }

    @Test
    public void rateOfflineShowsToastOnly() {
        GOODAFTER_SettingActivity s = start(GOODAFTER_SettingActivity.class, null);
        // With no active network, Rate starts nothing and only shows the toast.
        shadowOf(s.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(s, R.id.Rate_lay));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndPrivacyShowAndCloseOnBack() {
        GOODAFTER_AboutActivity about = start(GOODAFTER_AboutActivity.class, null);
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
        GOODAFTER_PrivacyActivity privacy = start(GOODAFTER_PrivacyActivity.class, null);
        // The privacy text must appear somewhere in the screen's view tree, read through the
        // shadow of the decor view.
        assertTrue(shadowOf(privacy.getWindow().getDecorView()).innerText().contains(privacy.getString(R.string.privacy_policy)));
        click(privacy, R.id.iv_back);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void contactEmailOpensMailTo() {
        GOODAFTER_ContactActivity c = start(GOODAFTER_ContactActivity.class, null);
        Intent mail = click(c, R.id.email_img);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mail link is built from AdConfig's contact email, with the app name as the subject.
        assertEquals("mailto:" + AdConfig.getContactEmail(), mail.getDataString());
        assertEquals(c.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void previewShowsGifAndCloses() {
        // The path does not need to exist: the test only checks that the GIF view is present and
        // that back finishes the screen.
        Intent in = new Intent().putExtra("preview", "/sdcard/Pictures/x.gif");
        GOODAFTER_PreviewActivity p = start(GOODAFTER_PreviewActivity.class, in);
        assertNotNull(p.findViewById(R.id.preview_gif));
        click(p, R.id.iv_back);
        assertTrue(p.isFinishing());
    }
}
