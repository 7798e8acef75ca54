/*
 * Adapter that turns ConfirmDialog's two-button listener into a single abstract confirm() for
 * subclasses.
 */
package com.sellevo.signedblock.callback;

import com.sellevo.signedblock.dialog.ConfirmDialog;

/**
 * A confirm dialog's answer about one list position: confirm() on the positive button, nothing on
 * the negative one.
 */
public abstract class QueryCallBack implements ConfirmDialog.CustomDialogClickListener {
    /**
     * The list position the dialog was opened for, fixed at construction for confirm() to use.
     */
    protected final int position;

    public QueryCallBack(int position) {
        this.position = position;
    }

    public abstract void confirm();

    @Override
    public void onPositiveBtnClick() {
        confirm();
    }

    @Override
    public void onNegativeBtnClick() {
    }
}
