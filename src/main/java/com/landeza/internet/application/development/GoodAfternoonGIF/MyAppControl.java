package com.landeza.internet.application.development.GoodAfternoonGIF;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import unnamed.AdConfig;
import unnamed.AdErrorInfo;
import unnamed.AdLoadError;
import unnamed.AdManagerInterstitial;
import unnamed.AdMobRequest;
import unnamed.FullScreenContentCallback;
import unnamed.InterstitialLoadListener;

/**
 * The application: loads the settings at start and keeps the app-open ad the splash shows.
 */
public class MyAppControl extends Application {

    /**
     * The loaded app-open ad, or null while none has loaded.
     */
    public static AdManagerInterstitial appOpenAd;
    private static Context appContext;

    /**
     * Runs once the app-open ad step is over: after the ad closes, or at once without one.
     */
    public interface AdCloseCallback {
        void onAdClosed();
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        try {
            AdConfig.load(this);
        } catch (Exception e) {
            Log.e("#settings", String.valueOf(e));
        }
        if (AdConfig.getAdsStatus() == 1) {
            AdManagerInterstitial.load(this, AdConfig.getAdmobAppOpenId(), new AdMobRequest.AdMobRequestBuilder().build(), new InterstitialLoadListener() {
                @Override
                public void onAdLoaded(AdManagerInterstitial ad) {
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(AdLoadError error) {
                    appOpenAd = null;
                }
            });
        }
    }

    /**
     * Shows the app-open ad when one has loaded and calls back once it closes; otherwise calls
     * back at once.
     */
    public void showAppOpenAd(Activity activity, AdCloseCallback callback) {
        if (appOpenAd == null) {
            callback.onAdClosed();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void b() {
                appOpenAd = null;
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdErrorInfo adError) {
                appOpenAd = null;
                callback.onAdClosed();
            }
        });
        appOpenAd.show(activity);
    }
}
