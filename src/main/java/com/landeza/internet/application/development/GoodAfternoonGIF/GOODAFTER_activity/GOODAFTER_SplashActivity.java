/*
 * Holds the launch screen for five seconds, then opens GOODAFTER_LVHB_MainActivity and finishes
 * itself. When ads are on, a CountDownTimer keeps the static remainingSeconds up to date. When it
 * ends, it asks MyAppControl to show its app-open ad and moves on only once that ad reports it was
 * closed. With ads off, a Handler posts the move after 5000 ms.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import com.landeza.internet.application.development.GoodAfternoonGIF.MyAppControl;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.AdConfig;
import unnamed.AdDataHelper;
import unnamed.BaseActivity;

public class GOODAFTER_SplashActivity extends BaseActivity {

    public Activity activityRef;
    /**
     * The pending 5-second wait, cancelled in onDestroy so a splash that was left opens nothing.
     */
    public CountDownTimer countDownTimer;
    public Handler handler;
    /**
     * The whole seconds left, rounded up, and 0 once the countdown finishes. setRemainingSeconds
     * stores the value and also returns it.
     */
    public static long remainingSeconds;
    public static long setRemainingSeconds(long remainingSeconds) {
        GOODAFTER_SplashActivity.remainingSeconds = remainingSeconds;
        return remainingSeconds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_splash_screen);

        try {
            // Replaces the VM policy with one that has no detections enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            activityRef = this;

            // Clears any stored app-open ad before the wait begins.
            MyAppControl.appOpenAd = null;

            if (AdConfig.getAdsStatus() == 1) {
                    startCountdown(5);
            } else {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        proceedToMain(GOODAFTER_SplashActivity.this);
                    }
                }, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("#exx_splash", e.getMessage());
        }
    }

    public void startCountdown(long seconds) {
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 to the whole seconds rounds up. At 3400 ms left, 3400 / 1000 = 3 and 3
                // + 1 = 4.
                setRemainingSeconds((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                setRemainingSeconds(0);
                Application application = getApplication();
                // If the application is not a MyAppControl, no ad is shown. adShown is still set
                // and the main screen opens at once.
                if (!(application instanceof MyAppControl)) {
                    Log.e("#AppOpLOG_TAG", "Failed to cast application to MyApplication.");
                    AdDataHelper.adShown = true;
                    proceedToMain(GOODAFTER_SplashActivity.this);
                    return;
                } else {
                    ((MyAppControl) application).showAppOpenAd(GOODAFTER_SplashActivity.this, new MyAppControl.AdCloseCallback() {
                        @Override
                        public void onAdClosed() {
                            Log.e("#AppOpLOG_TAG", "show");
                            AdDataHelper.adShown = true;
                            proceedToMain(GOODAFTER_SplashActivity.this);
                        }
                    });
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public static void proceedToMain(GOODAFTER_SplashActivity splashActivity) {
        splashActivity.openMainActivity();
    }

    /**
     * Uses activityRef, which onCreate sets. finish removes the splash so Back does not return to
     * it.
     */
    public final void openMainActivity() {
        startActivity(new Intent(activityRef, GOODAFTER_LVHB_MainActivity.class));
        finish();
    }
}
