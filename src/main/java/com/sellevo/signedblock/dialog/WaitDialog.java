/*
 * Builds its view in code in the constructor: a vertical, centered LinearLayout with a ProgressBar
 * above a TextView. It cannot be cancelled by back or an outside tap, so callers must close it
 * with closeDialog.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Blocking progress dialog with a line of text under the spinner.
 */
public class WaitDialog extends BaseDialog {

    private final TextView mInfo;

    public WaitDialog(Activity activity) {
        // Without text, the generic loading message is shown.
        this(activity, activity.getString(R.string.loading_wait));
    }

    public WaitDialog(Activity activity, String info) {
        super(activity);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        mInfo = new TextView(activity);
        mInfo.setText(info);
        layout.addView(mInfo);
        setContentView(layout);
    }

    /**
     * Can change the text while the dialog is showing.
     */
    public void setInfo(String info) {
        mInfo.setText(info);
    }

    public void showDialog() {
        show();
    }

    public void closeDialog() {
        dismiss();
    }
}
