/*
 * Thin subclass of the platform Dialog; its single constructor passes the context through
 * unchanged.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs, so helpers can close any of them through one type.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
