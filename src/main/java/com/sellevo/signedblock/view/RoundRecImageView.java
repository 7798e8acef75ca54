/*
 * Rounds the corners by giving the view an outline provider and clipping drawing to that outline,
 * so any image set on it is cut to the rounded rectangle.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (a tenth of its smaller side), e.g. for head portraits.
 */
public class RoundRecImageView extends AppCompatImageView {

    public RoundRecImageView(Context context) {
        this(context, null);
    }

    public RoundRecImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is a tenth of the shorter side, so a 120x80 view gets 8 px corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 10f);
            }
        });
        setClipToOutline(true);
    }
}
