/*
 * Contact screen with a back button and an email button that opens a mail app addressed to
 * AdConfig.getContactEmail(). When ads are allowed, the screen fetches the ad settings, loads a
 * banner through showBannerAd, and shows or hides the top image. The banner views that
 * AdController keeps in static fields are paused, resumed and destroyed along with this activity.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.BaseActivity;

public class GOODAFTER_ContactActivity extends BaseActivity {

    //components
    public ImageView emailButton;
    public ImageView backButton;

    /**
     * Same provider choice as the copy in GOODAFTER_AllGifCategory: "1" to "4" select the loader
     * and value is passed through. A null provider still gets the banner color from the second
     * setBackgroundColor call. Exceptions, such as an unparsable color, are logged and swallowed.
     */
    public static void showBannerAd(Activity activity, String value) {
        try {
            if (AdConfig.getAdsStatus() == 1) {

                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;

                if (AdController.bannerProvider != null) {

                    if (AdController.bannerProvider.equals("1")) {
                        AdController.loadFbBanner(activity, value);

                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), value);

                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), value);

                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        AdController.bannerPending = true;
                        AdController.showPendingBanner(activity, value);
                    }

                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also reached from the back button's click listener; finish() runs after the superclass
        // handling.
        finish();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_contact);
        // Ad setup runs only when AdDataHelper allows ads; the buttons below are wired either way.
        if (AdDataHelper.isAdsAllowed(this)) {

            AdController.fetchPlatformConfig(this);
            showBannerAd(this, "100");

            RelativeLayout topQureka = findViewById(R.id.rel_topque);
            ImageView topQurekaImg = findViewById(R.id.top_qureka);

            if (AdConfig.getTopMode() == 1) {
                topQureka.setVisibility(View.VISIBLE);
                AdDataHelper.loadTopImage(this, topQurekaImg);

            } else {
                topQureka.setVisibility(View.GONE);
            }
        }

        emailButton = findViewById(R.id.email_img);
        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Builds an ACTION_VIEW intent on a mailto: URI for the configured contact address. The
        // app name is the subject, and the body text is a store page link built from this app's
        // package name.
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no app handles the intent, startActivity throws ActivityNotFoundException,
                // which this catch prints and ignores, so the tap does nothing visible.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + AdConfig.getContactEmail()));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "Share it :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });
    }

    /**
     * Pauses the shared banner views before the superclass call; onResume mirrors this with
     * resume().
     */
    @Override
    public void onPause() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.pause();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.resume();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.resume();

        super.onResume();
    }

    /**
     * Destroys both banner views and the Ad Manager native ad held in AdController, each only when
     * non-null, before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.destroy();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.destroy();

        if (AdController.admanagerNativeAd != null)
            AdController.admanagerNativeAd.destroy();

        super.onDestroy();
    }
}
