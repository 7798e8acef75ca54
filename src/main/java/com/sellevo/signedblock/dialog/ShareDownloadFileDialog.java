/*
 * Inflates the item layout once in the constructor and wires three item views to one shared
 * handler.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.signedblock.R;

/**
 * Download, WeChat share or e-mail of a file: a tap closes the dialog and goes to the listener
 * with the item's view (tv_download_file, tv_invite_wx, tv_dump_email).
 */
public class ShareDownloadFileDialog {
    private final AlertDialog mDialog;

    public ShareDownloadFileDialog(Activity activity, View.OnClickListener listener) {
        // Inflated without a parent because AlertDialog.setView attaches it.
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_share_download_file, null, false);
        mDialog = new AlertDialog.Builder(activity).setView(content).create();
        for (int id : new int[]{R.id.tv_download_file, R.id.tv_invite_wx, R.id.tv_dump_email}) {
            content.findViewById(id).setOnClickListener(v -> {
                // The dialog closes before the listener runs; the listener tells the items apart
                // by v.getId().
                mDialog.dismiss();
                listener.onClick(v);
            });
        }
    }

    public void showDialog() {
        mDialog.show();
    }
}
