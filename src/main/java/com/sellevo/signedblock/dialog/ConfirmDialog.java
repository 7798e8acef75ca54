package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Asks the user to confirm an action; the type picks the question. Both buttons close the dialog
 * and hand the clicked view (dialog_confirm_tv_confirm or dialog_confirm_tv_cancel) to the
 * listener.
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
        ((TextView) findViewById(R.id.dialog_confirm_tv_content)).setText(getMessage());
        findViewById(R.id.dialog_confirm_tv_confirm).setOnClickListener(this::onButton);
        findViewById(R.id.dialog_confirm_tv_cancel).setOnClickListener(this::onButton);
    }

    private String getMessage() {
        switch (mType) {
            case 1:
                return getContext().getString(R.string.confirm_clear_all_msg);
            case 8:
                return getContext().getString(R.string.confirm_delete);
            case 10:
                return getContext().getString(R.string.confirm_logout);
            case 13:
                return getContext().getString(R.string.confirm_manual_audit);
            default:
                return getContext().getString(R.string.confirm_continue);
        }
    }

    private void onButton(View view) {
        dismiss();
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    public void showDialog() {
        show();
    }
}
