/*
 * Builds the whole message text in the constructor, so the bean is read once and later changes to
 * it are not shown. The dialog has a single button that just closes it.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CheckSignBean;

/**
 * Shows the blockchain check of a contract: passed or not, the file's hash and when it was
 * written to the chain.
 */
public class CheckSignDialog {
    private final AlertDialog mDialog;

    public CheckSignDialog(Context context, CheckSignBean bean) {
        // A null bean gives only the unknown message; otherwise three lines: the passed or failed
        // verdict from result, then hash and chainTime filled into their format strings.
        String message = bean == null ? context.getString(R.string.check_sign_unknown)
                : context.getString(bean.result ? R.string.check_sign_passed : R.string.check_sign_failed)
                + "\n" + context.getString(R.string.check_sign_hash, bean.hash)
                + "\n" + context.getString(R.string.check_sign_time, bean.chainTime);
        mDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.check_sign_title)
                .setMessage(message)
                .setPositiveButton(R.string.i_known, null)
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }
}
