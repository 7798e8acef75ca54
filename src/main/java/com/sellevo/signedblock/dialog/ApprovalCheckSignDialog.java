/*
 * Adds nothing to CheckSignDialog; the constructor passes the ApprovalCheckSignBean straight up,
 * so that bean must be a CheckSignBean subtype.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;

import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;

/**
 * The blockchain check of an approval's file, shown as a contract's.
 */
public class ApprovalCheckSignDialog extends CheckSignDialog {
    public ApprovalCheckSignDialog(Context context, ApprovalCheckSignBean bean) {
        super(context, bean);
    }
}
