/*
 * Main menu screen: onCreate wires five buttons to other screens and keeps no state of its own
 * apart from the static openMode flag. The two list buttons both go through openCategories and
 * differ only in the "landscape" or "portrait" string they pass. The default-category button works
 * differently: it sets openMode to 1 and then starts GOODAFTER_FrameShowActivity with only a name
 * extra and no category id.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import unnamed.BaseActivity;

/**
 * Main screen: one button per place the app offers.
 */
public class GOODAFTER_LVHB_MainActivity extends BaseActivity {

    /**
     * 1 makes GOODAFTER_FrameShowActivity show the default category; it resets this to 0 on back.
     */
    public static int openMode = 0;
    public static int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_main);

        findViewById(R.id.btn_all_gif).setOnClickListener(v -> openCategories("landscape"));
        findViewById(R.id.btn_festival_gif).setOnClickListener(v -> openCategories("portrait"));
        findViewById(R.id.btn_default_cat).setOnClickListener(v -> {
            // Set before startActivity so the flag is already in place when the started screen
            // reads it. Unlike a tap in GifCategoryAdapter, this intent carries no "catid" or
            // "cattype".
            openMode = 1;
            Intent intent = new Intent(this, GOODAFTER_FrameShowActivity.class);
            intent.putExtra("catName", getString(R.string.default_cat_name));
            startActivity(intent);
        });
        findViewById(R.id.btn_my_work).setOnClickListener(v -> startActivity(new Intent(this, GOODAFTER_MyWorkActivity.class)));
        findViewById(R.id.btn_setting).setOnClickListener(v -> startActivity(new Intent(this, GOODAFTER_SettingActivity.class)));
    }

    /**
     * Both list buttons open the same category screen, and only the "type" extra tells the two
     * cases apart.
     */
    public void openCategories(String type) {
        Intent intent = new Intent(this, GOODAFTER_AllGifCategory.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
