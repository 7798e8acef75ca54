/*
 * Ticks once a second on a text view, keeping it disabled while counting and restoring the text
 * saved at construction when time runs out.
 */
package com.sellevo.signedblock.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" text: shows the seconds left while running and the original text
 * again when done.
 */
public class CustomPwdCountDownTimer extends CountDownTimer {

    private final TextView mTextView;
    private final CharSequence mText;

    public CustomPwdCountDownTimer(TextView textView, long millisInFuture) {
        super(millisInFuture, 1000);
        mTextView = textView;
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Shows whole seconds by integer division, so 59,980 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(mText);
    }
}
