/*
 * Static screen: it only inflates the privacy layout and routes the back icon to the system Back
 * behaviour, so all of its content comes from the layout.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.os.Bundle;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.BaseActivity;

/**
 * Shows the app's privacy policy.
 */
public class GOODAFTER_PrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_privacy);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
