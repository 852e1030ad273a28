/*
 * Runs when AdController calls onFinished for the interstitial that PreviewClickListener
 * requested. It opens GOODAFTER_PreviewActivity and passes the path at the stored position, read
 * from the activity's imagePaths, under the "preview" extra.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.content.Intent;

import unnamed.AdController;

class PreviewAdCallback implements AdController.FinishCallback {
    private final PreviewClickListener parent;

    PreviewAdCallback(PreviewClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {
        Intent preview = new Intent(parent.adapter.activity, GOODAFTER_PreviewActivity.class);
        preview.putExtra("preview", parent.adapter.activity.imagePaths.get(parent.position));
        parent.adapter.activity.startActivity(preview);
    }
}
