/*
 * Builds its Dialog on the first show and reuses it afterwards, so the listeners and window
 * settings are applied only once. dismiss does nothing when no dialog is showing.
 */
package com.lanbenia.im.dailog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lanbenia.im.R;

/**
 * Bottom dialog that asks what a moment shows: photos (tv_first) or a video (tv_second). The
 * listener gets the tapped view.
 */
public class MomentsSelectTypeDialog {

    private final View.OnClickListener listener;
    private Dialog dialog;

    public MomentsSelectTypeDialog(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void show(FragmentActivity activity) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_moments_select_type);
            // Both choices share the caller's listener, which tells them apart by the clicked
            // view; nothing here closes the dialog on those taps.
            dialog.findViewById(R.id.tv_first).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_second).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
            // Guards against a null window; when the window exists, the sheet sits at the bottom
            // at full width and content height.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
