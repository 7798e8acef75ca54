/*
 * A BaseDialog with an inflated layout whose text is picked by an integer type code. Layout,
 * message and button handlers are set in onCreate, which runs on the first show. Every constructor
 * ends in the (context, type, View.OnClickListener) one; the CustomDialogClickListener form wraps
 * its listener in a View listener that routes by the clicked view's id.
 */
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

    /**
     * With no listener, either button only closes the dialog.
     */
    public ConfirmDialog(Context context, int type) {
        this(context, type, (View.OnClickListener) null);
    }

    /**
     * A company's question (type 4: the company's balance is used up).
     */
    public ConfirmDialog(Context context, String companyId, int type) {
        this(context, type, (View.OnClickListener) null);
    }

    public ConfirmDialog(Context context, int type, CustomDialogClickListener listener) {
        this(context, type, view -> {
            // Any view other than the confirm button, in practice the cancel one, counts as the
            // negative answer.
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                listener.onPositiveBtnClick();
            } else {
                listener.onNegativeBtnClick();
            }
        });
    }

    public interface CustomDialogClickListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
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
        // Types not listed here, for example 2 or 5, fall back to the generic continue question.
        switch (mType) {
            case 1:
                return getContext().getString(R.string.confirm_clear_all_msg);
            case 8:
                return getContext().getString(R.string.confirm_delete);
            case 10:
                return getContext().getString(R.string.confirm_logout);
            case 13:
                return getContext().getString(R.string.confirm_manual_audit);
            case 3:
                return getContext().getString(R.string.confirm_no_balance_person);
            case 4:
                return getContext().getString(R.string.confirm_no_balance_company);
            case 21:
                return getContext().getString(R.string.confirm_file_long_press);
            default:
                return getContext().getString(R.string.confirm_continue);
        }
    }

    private void onButton(View view) {
        // Dismiss comes first, so the dialog is already closed when the listener runs.
        dismiss();
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    public void showDialog() {
        show();
    }
}
