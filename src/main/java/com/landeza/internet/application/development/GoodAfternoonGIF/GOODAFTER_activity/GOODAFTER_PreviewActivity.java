/*
 * Full-screen viewer: Glide loads whatever the "preview" extra holds into the single image view,
 * and the back icon does the same as the system Back.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.BaseActivity;

/**
 * Shows the saved GIF at the "preview" path.
 */
public class GOODAFTER_PreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_preview);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the screen is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("preview")).into((ImageView) findViewById(R.id.preview_gif));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
