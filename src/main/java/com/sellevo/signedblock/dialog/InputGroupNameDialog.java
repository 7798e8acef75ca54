/*
 * The layout and both button handlers are set up in onCreate, so they exist only once the dialog
 * is first shown. Cancel just closes; confirm refuses blank input with a toast and keeps the
 * dialog open.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;

/**
 * Asks for a new group's name. Confirm hands the trimmed name to the listener as the clicked
 * view's tag R.id.obj; an empty name is refused.
 */
public class InputGroupNameDialog extends BaseDialog {

    private final View.OnClickListener listener;

    public InputGroupNameDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_group_name);
        EditText name = findViewById(R.id.input_name_et);
        findViewById(R.id.input_name_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.input_name_tv_confirm).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            // Trim runs first, so a name of only spaces counts as empty.
            if (text.isEmpty()) {
                Toaster.showShort(R.string.input_group_name_hint);
                return;
            }
            // The name is attached before dismiss and the listener call, so the listener reads it
            // with getTag(R.id.obj).
            v.setTag(R.id.obj, text);
            dismiss();
            listener.onClick(v);
        });
    }

    public void showDialog() {
        show();
    }
}
