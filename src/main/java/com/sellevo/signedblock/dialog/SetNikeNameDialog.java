/*
 * Builds its view in onCreate, on first show, filling the field with the name given at
 * construction so the user edits the current nickname. Cancel only closes; confirm trims the text
 * and refuses it with a toast when empty, leaving the dialog open.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;

/**
 * Asks for a nickname. Confirm hands the listener the confirm view with the trimmed name in its
 * R.id.obj tag; an empty name is refused.
 */
public class SetNikeNameDialog extends BaseDialog {

    private final String mName;
    private final View.OnClickListener mListener;

    public SetNikeNameDialog(Context context, String name, View.OnClickListener listener) {
        super(context);
        mName = name;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_nike_name);
        EditText input = findViewById(R.id.input_name_et);
        // A null name leaves the field empty.
        input.setText(mName);
        findViewById(R.id.input_name_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.input_name_tv_confirm).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                Toaster.showShort(R.string.please_input_nike_name);
                return;
            }
            v.setTag(R.id.obj, name);
            // Unlike the group-name dialog, the listener runs while this dialog is still showing,
            // and dismiss comes after it.
            mListener.onClick(v);
            dismiss();
        });
    }

    public void showDialog() {
        show();
    }
}
