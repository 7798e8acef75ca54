package com.lzf.easyfloat.widget.activityfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

/**
 * Stand-in for EasyFloat's in-activity FloatingView (not served): a FrameLayout that holds its
 * config; the app places it by setX/setY and its own touch listener.
 */
public class FloatingView extends FrameLayout {
    private FloatConfig floatConfig;

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatConfig(FloatConfig floatConfig) {
        this.floatConfig = floatConfig;
    }

    public FloatConfig getFloatConfig() {
        return floatConfig;
    }
}
