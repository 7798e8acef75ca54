/*
 * Wraps an AlertDialog.Builder; builder() must come before any setter, since every setter and
 * show() use mBuilder, which is null until then. Each setter returns this for chaining, and show()
 * creates and shows a dialog from the builder.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with a title, a message and up to two buttons, set up through a builder chain:
 * new IosStyleDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show().
 * A button click runs its listener and closes the dialog.
 */
public class IosStyleDialog {

    private final Context mContext;
    private AlertDialog.Builder mBuilder;

    public IosStyleDialog(Context context) {
        mContext = context;
    }

    /**
     * Calling builder() again drops every earlier setting and starts a fresh builder.
     */
    public IosStyleDialog builder() {
        mBuilder = new AlertDialog.Builder(mContext);
        return this;
    }

    public IosStyleDialog setTitle(String title) {
        // An empty title leaves the title bar out
        if (!TextUtils.isEmpty(title)) {
            mBuilder.setTitle(title);
        }
        return this;
    }

    public IosStyleDialog setMsg(String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    public IosStyleDialog setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public IosStyleDialog setPositiveButton(String text, View.OnClickListener listener) {
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) {
                // The listener gets the dialog's own button view for which; with a null listener
                // the click still closes the dialog.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        return this;
    }

    public IosStyleDialog setNegativeButton(String text, View.OnClickListener listener) {
        mBuilder.setNegativeButton(text, (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        return this;
    }

    public void show() {
        // Each call builds a new dialog from the same builder, so calling show() twice shows two
        // dialogs.
        mBuilder.show();
    }
}
