package com.lxj.xpopup.core;

import android.app.Dialog;

/**
 * Stand-in for XPopup's BasePopupView (library not served): wraps a plain dialog.
 */
public class BasePopupView {

    private final Dialog mDialog;

    public BasePopupView(Dialog dialog) {
        mDialog = dialog;
    }

    public BasePopupView show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
