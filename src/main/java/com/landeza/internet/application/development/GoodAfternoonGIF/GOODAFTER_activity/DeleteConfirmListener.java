/*
 * Carries out a confirmed deletion. It removes the file at the stored position from disk, drops
 * that path from the adapter's list, asks the media scanner to rescan the path and refreshes the
 * grid. When no images remain it shows a toast.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(parent.adapter.paths.get(parent.position));
        if (file.exists()) {
            file.getAbsoluteFile().delete();
        }
        // The entry is removed by index, so it leaves the list even when the file was already gone
        // from disk.
        parent.adapter.paths.remove(parent.position);
        parent.adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(file)))));
        parent.adapter.notifyDataSetChanged();
        if (parent.adapter.paths.size() == 0) {
            Toast.makeText(parent.adapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
        }
    }
}
