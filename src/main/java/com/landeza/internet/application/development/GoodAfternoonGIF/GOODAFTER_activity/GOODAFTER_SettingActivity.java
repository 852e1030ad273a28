/*
 * Settings menu screen with the same ad setup and ad lifecycle handling as the save screen. Its
 * rows open the About, Privacy and Contact screens after an interstitial, share a plain-text store
 * link to the app, or open the store listing. The store listing is launched only while a network
 * is active, and a web URL is used instead when no app handles the market: scheme.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.BaseActivity;

public class GOODAFTER_SettingActivity extends BaseActivity {

    public ImageView backButton;
    public LinearLayout aboutLayout, privacyLayout, shareLayout, contactLayout, rateLayout;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_setting);
        if (AdDataHelper.isAdsAllowed(this)) {
            AdController.fetchPlatformConfig(this);
            // This is the same ad setup as on the save screen: a banner at position "100" and,
            // when top mode is 1, the top image. All of it is skipped when AdDataHelper disallows
            // ads.
            showBannerAd(this, "100");

            RelativeLayout rl_topque = findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getTopMode() == 1) {
                rl_topque.setVisibility(View.VISIBLE);
              AdDataHelper.loadTopImage(this, top_qureka);
            } else {
                rl_topque.setVisibility(View.GONE);
            }
        }
        backButton = findViewById(R.id.iv_back);

        aboutLayout = findViewById(R.id.about_lay);
        privacyLayout = findViewById(R.id.privacy_lay);
        shareLayout = findViewById(R.id.share_lay);
        contactLayout = findViewById(R.id.contact_lay);
        rateLayout = findViewById(R.id.Rate_lay);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This class does not override onBackPressed, so the back button runs
                // BaseActivity's back handling.
                onBackPressed();
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The About, Privacy and Contact rows each open their screen only in the
                // interstitial's finish callback.
                AdController.showInterstitial(GOODAFTER_SettingActivity.this, new AdController.FinishCallback() {
                    @Override
                    public void onFinished() {
                        Intent i = new Intent(GOODAFTER_SettingActivity.this, GOODAFTER_AboutActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdController.showInterstitial(GOODAFTER_SettingActivity.this, new AdController.FinishCallback() {
                    @Override
                    public void onFinished() {
                        Intent i = new Intent(GOODAFTER_SettingActivity.this, GOODAFTER_PrivacyActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setAction(Intent.ACTION_SEND);
                // The text reads "Hey check out <app name> app at: " followed by the store link
                // for this package; no target app is fixed, so the chooser offers every plain-text
                // receiver.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getResources().getString(R.string.app_name) + " app at: https://play.google.com/store/apps/details?id=" + GOODAFTER_SettingActivity.this.getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share App"));
            }
        });

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdController.showInterstitial(GOODAFTER_SettingActivity.this, new AdController.FinishCallback() {
                    @Override
                    public void onFinished() {
                        Intent i = new Intent(GOODAFTER_SettingActivity.this, GOODAFTER_ContactActivity.class);
                        startActivity(i);
                    }
                });
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The activity passed in is used for the intents and the toast, while the
                // connectivity check uses this instance.
                GOODAFTER_SettingActivity.this.openStoreListing(GOODAFTER_SettingActivity.this);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void openStoreListing(Activity activity) {
        if (isInternetConnected(this)) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // MULTIPLE_TASK with NEW_DOCUMENT opens the store listing as a separate task in
            // recents instead of stacking it on this screen.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // This is the fallback when no app handles the market: scheme, and this intent
                // carries none of the flags above.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            // When offline nothing is launched and only a short toast is shown.
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isInternetConnected(Activity activity) {
        // getActiveNetworkInfo returns null when there is no active network, giving false; a
        // network that is still connecting already counts as connected.
        NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Banner setup like the save screen's copy: provider values "1" to "4" each pick a loader, an
     * ads status other than 1 hides rlay_ad, and exceptions are logged so onCreate continues.
     */
    public static void showBannerAd(Activity act, String pos) {
        try {
            if (AdConfig.getAdsStatus() == 1) {
                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;
                if (AdController.bannerProvider != null) {
                    if (AdController.bannerProvider.equals("1")) {
                        AdController.loadFbBanner(act, pos);
                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(act, AdConfig.getAdmobBannerId(), pos);
                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(act, AdConfig.getAdManagerBannerId(), pos);
                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        AdController.bannerPending = true;
                        AdController.showPendingBanner(act, pos);
                    }
                    act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
                act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
            } else {
                act.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The ad objects in AdController's static fields outlive the activity, so each one that is
        // not null is destroyed here.
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.destroy();
        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.destroy();
        if (AdController.admanagerNativeAd != null)
            AdController.admanagerNativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banner views are paused and resumed with the screen, before the superclass call in both
        // cases.
        if (AdController.admobBannerView != null) AdController.admobBannerView.pause();
        if (AdController.admanagerBannerView != null) AdController.admanagerBannerView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        if (AdController.admobBannerView != null) AdController.admobBannerView.resume();
        if (AdController.admanagerBannerView != null) AdController.admanagerBannerView.resume();
        super.onResume();
    }
}
