package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Asks the user to confirm; type picks the question. The confirm button (id
 * dialog_confirm_tv_confirm) closes the dialog and is handed to the listener.
 */
public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(Context context, int type, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        TextView content = findViewById(R.id.dialog_confirm_tv_content);
        // 1: clear all messages
        content.setText(type == 1 ? R.string.confirm_clear_all_msg : R.string.tips);
        findViewById(R.id.dialog_confirm_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm_tv_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }

    public void showDialog() {
        show();
    }
}
