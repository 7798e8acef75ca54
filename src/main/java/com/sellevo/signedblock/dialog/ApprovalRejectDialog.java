/*
 * Wraps an AlertDialog holding a single EditText. showDialog shows it and then replaces the
 * positive button's click handler, so a tap no longer closes the dialog by itself: blank input
 * shows a toast and leaves it open, while a real reason is trimmed, stored on the button, the
 * dialog dismissed and the listener called.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;

/**
 * Asks for the reason of a rejection. On confirm the reason goes to the listener as the tag
 * (key R.id.obj) of the clicked button; an empty reason is refused.
 */
public class ApprovalRejectDialog {
    private final AlertDialog mDialog;
    private final EditText mEtReason;
    private final View.OnClickListener mListener;

    public ApprovalRejectDialog(Activity activity, View.OnClickListener listener) {
        mListener = listener;
        mEtReason = new EditText(activity);
        mEtReason.setHint(R.string.please_input_reject_reason);
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.reject_approval)
                .setView(mEtReason)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, null)
                .create();
    }

    public void showDialog() {
        mDialog.show();
        // getButton returns null until the dialog has been shown, so this handler can only be
        // attached after show().
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimming comes first, so input of only spaces becomes "" and is refused like an
            // empty field.
            String reason = mEtReason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                Toaster.showShort(R.string.please_input_reject_reason);
                return;
            }
            v.setTag(R.id.obj, reason);
            mDialog.dismiss();
            mListener.onClick(v);
        });
    }
}
