/*
 * Handles a tap on a cell's image by asking AdController to show an interstitial. It passes a
 * PreviewAdCallback, which opens the preview for this cell's position once onFinished is called.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.view.View;

import unnamed.AdController;

public class PreviewClickListener implements View.OnClickListener {
    final GOODAFTER_MyWorkActivity.MyWorkAdapter adapter;
    final int position;

    PreviewClickListener(GOODAFTER_MyWorkActivity.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdController.showInterstitial(adapter.activity, new PreviewAdCallback(this));
    }
}
