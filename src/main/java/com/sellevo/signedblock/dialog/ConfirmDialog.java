package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Asks the user to confirm; the text depends on the type (8: delete). Both buttons close it and
 * are handed to the listener, which tells them apart by id (dialog_confirm_tv_confirm).
 */
public class ConfirmDialog extends BaseDialog {

    private final int mType;
    private final View.OnClickListener mListener;

    public ConfirmDialog(Context context, int type, View.OnClickListener listener) {
        super(context);
        mType = type;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dialog_confirm_tv_content)).setText(
                mType == 8 ? R.string.confirm_delete : R.string.confirm_operation);
        View.OnClickListener click = v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(v);
            }
        };
        findViewById(R.id.dialog_confirm_tv_cancel).setOnClickListener(click);
        findViewById(R.id.dialog_confirm_tv_confirm).setOnClickListener(click);
    }

    public void showDialog() {
        show();
    }
}
