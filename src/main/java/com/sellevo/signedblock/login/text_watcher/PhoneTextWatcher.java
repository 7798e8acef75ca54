/*
 * Tracks one field of a phone-and-password pair. On every change it shows the field's clear icon
 * while the field has text, and sets the next button fully opaque only when both fields are
 * non-empty. It reacts only to changes in the field it watches, so each of the two fields needs
 * its own watcher that names the other. Only the button's alpha is changed, not whether it is
 * enabled.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Watches one of the two registration fields (phone or password): its clear icon shows while it
 * has text, and the next button looks active once both fields are filled.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText mOther;
    private final Button mNext;
    private final ImageView mClear;

    public PhoneTextWatcher(EditText other, Button next, ImageView clear) {
        mOther = other;
        mNext = next;
        mClear = clear;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // Both fields must be non-empty. With "138" here and an empty other field, the alpha stays
        // 0.5.
        boolean filled = s.length() > 0 && !TextUtils.isEmpty(mOther.getText());
        mNext.setAlpha(filled ? 1f : 0.5f);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
