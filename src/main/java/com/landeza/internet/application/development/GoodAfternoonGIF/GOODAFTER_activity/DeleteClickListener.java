/*
 * Handles a tap on a grid cell's delete button by showing a confirmation dialog. Its DELETE button
 * runs DeleteConfirmListener and its CANCEL button runs DeleteCancelListener. The adapter and the
 * cell's position are kept as package-visible fields, which both dialog listeners read through the
 * reference passed to them.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    final GOODAFTER_MyWorkActivity.MyWorkAdapter adapter;
    final int position;

    DeleteClickListener(GOODAFTER_MyWorkActivity.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(adapter.activity);
        confirmDialog.setMessage("Do you want to delete this photo?");
        confirmDialog.setPositiveButton("DELETE", new DeleteConfirmListener(this));
        confirmDialog.setNegativeButton("CANCEL", new DeleteCancelListener(this));
        confirmDialog.create().show();
    }
}
