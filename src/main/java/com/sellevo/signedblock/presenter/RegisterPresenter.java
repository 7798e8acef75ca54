/*
 * Colours each field's underline by focus: the focused field's line gets the highlight colour and
 * an unfocused one the plain colour.
 */
package com.sellevo.signedblock.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

/**
 * Presenter for RegisterActivity: the focus underlines of its two fields.
 */
public class RegisterPresenter {

    public void focusLine(EditText phoneEdit, EditText passwordEdit, View phoneLine, View passwordLine) {
        // These listeners replace any focus listener set on the fields earlier.
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> setViewLineColor(hasFocus, phoneLine));
        passwordEdit.setOnFocusChangeListener((v, hasFocus) -> setViewLineColor(hasFocus, passwordLine));
    }

    private void setViewLineColor(boolean hasFocus, View view) {
        view.setBackgroundColor(Color.parseColor(hasFocus ? "#FD5858" : "#EBECED"));
    }
}
