/*
 * Builds a plain AlertDialog at construction; showDialog only shows it.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.signedblock.R;

/**
 * Asks the user to accept the user agreement and privacy policy; accepting runs the given action.
 */
public class InfoDialog {

    private final AlertDialog mDialog;

    public InfoDialog(Activity activity, String info, View.OnClickListener onConfirm) {
        // Null or empty info falls back to the default agreement prompt. onConfirm receives null
        // rather than a view, so it must not read the clicked view; cancel closes without calling
        // it.
        mDialog = new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(info) ? activity.getString(R.string.please_agree_protocol) : info)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.agree, (dialog, which) -> onConfirm.onClick(null))
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }
}
