/*
 * Inflates R.layout.view_button into itself as a horizontal, vertically centred row and keeps its
 * title, hint and dot views. setHint, getHint and the dot methods change those child views
 * directly.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * A settings row: its title (android:text) on the left, an optional hint on the right and a red
 * dot after the hint.
 */
public class ButtonView extends LinearLayout {

    private final TextView mTvTitle;
    private final TextView mTvHint;
    private final View mDot;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root attaches the layout's views to this row, which the findViewById
        // calls below depend on.
        inflate(context, R.layout.view_button, this);
        mTvTitle = findViewById(R.id.button_view_tv_title);
        mTvHint = findViewById(R.id.button_view_tv_hint);
        mDot = findViewById(R.id.button_view_dot);
        // Reads android:text only; index 0 of the result maps to that attribute and gives null
        // when it is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTvTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setHint(CharSequence hint) {
        mTvHint.setText(hint);
    }

    public CharSequence getHint() {
        return mTvHint.getText();
    }

    public void setDotVisible(boolean visible) {
        // GONE also frees the dot's space, and isDotVisible counts INVISIBLE as hidden too.
        mDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isDotVisible() {
        return mDot.getVisibility() == VISIBLE;
    }
}
