/*
 * About screen with a back button that works whether or not ads are set up. When
 * AdDataHelper.isAdsAllowed allows it, the screen fetches the ad platform settings, loads a native
 * ad into the rlay_native container, and shows or hides the top image according to
 * AdConfig.getTopMode(). onDestroy destroys the banner and native ad objects that AdController
 * holds in static fields, which other screens use too.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.Activity;
import android.graphics.Color;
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

public class GOODAFTER_AboutActivity extends BaseActivity {

    //components
    public ImageView backButton;

    /**
     * Chooses the native loader from AdController.nativeProvider: "1" calls loadFbNative, "2" the
     * Admob loader with its unit id, "3" the Ad Manager loader, and "4" marks a custom native as
     * pending and shows it. Both retry counters are reset to zero before the load begins.
     */
    public static void showNativeAd(Activity activity) {

        try {

            AdController.admobNativeRetry = 0;
            AdController.admanagerNativeRetry = 0;

            if (AdConfig.getAdsStatus() == 1) {
                Log.e("#5native_platform", AdController.nativeProvider);

                // With a null provider nothing is loaded and the container keeps its visibility
                // and background.
                if (AdController.nativeProvider != null) {

                    if (AdController.nativeProvider.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdController.admobNativeRetry));
                        AdController.loadFbNative(activity);

                    } else if (AdController.nativeProvider.equals("2")) {
                        AdController.loadAdmobNative(activity, AdConfig.getAdmobNativeId());

                    } else if (AdController.nativeProvider.equals("3")) {
                        AdController.loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId());

                    } else if (AdController.nativeProvider.equals("4")) {
                        AdController.nativeCustomPending = true;
                        AdController.showNative(activity);
                    }

                    // Applied for any non-null provider, including values other than "1" to "4".
                    // An unparsable color string makes Color.parseColor throw, and the catch below
                    // handles it.
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }

            } else {
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_about);

        // Ad setup runs only when ads are allowed; the back button below is wired in either case.
        if (AdDataHelper.isAdsAllowed(this)) {

            // Runs before showNativeAd, which reads AdController.nativeProvider.
            AdController.fetchPlatformConfig(this);
            showNativeAd(this);

            RelativeLayout topQureka = findViewById(R.id.rel_topque);
            ImageView topQurekaImg = findViewById(R.id.top_qureka);

            if (AdConfig.getTopMode() == 1) {
                topQureka.setVisibility(View.VISIBLE);
                AdDataHelper.loadTopImage(this, topQurekaImg);

            } else {
                topQureka.setVisibility(View.GONE);
            }
        }


        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Each shared ad object is null-checked because none may have been created, for example when
     * ads are not allowed.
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
