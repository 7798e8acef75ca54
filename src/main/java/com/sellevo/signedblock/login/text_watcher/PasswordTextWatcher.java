/*
 * Passes its arguments straight to PhoneTextWatcher, so it behaves the same way; on the password
 * field, the phone field is passed as the other field to check.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Watches the password field, as PhoneTextWatcher watches the phone field.
 */
public class PasswordTextWatcher extends PhoneTextWatcher {

    public PasswordTextWatcher(EditText phone, Button next, ImageView clear) {
        super(phone, next, clear);
    }
}
