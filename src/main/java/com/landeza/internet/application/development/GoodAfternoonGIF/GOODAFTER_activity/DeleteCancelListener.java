/*
 * Backs the CANCEL button of the delete confirmation dialog by only dismissing it, so the file and
 * the list stay as they were.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final DeleteClickListener parent;

    DeleteCancelListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
