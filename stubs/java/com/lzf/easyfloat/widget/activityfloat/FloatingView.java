package com.lzf.easyfloat.widget.activityfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

/**
 * Stand-in for EasyFloat's in-activity FloatingView (not served): a FrameLayout that holds its
 * config and is dragged by touch inside its parent (a drag begun on a child takes the touch over
 * once it passes the touch slop); the app places it by setX/setY and its own touch listener.
 */
public class FloatingView extends FrameLayout {
    private FloatConfig floatConfig;
    private float lastX;
    private float lastY;

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatConfig(FloatConfig floatConfig) {
        this.floatConfig = floatConfig;
    }

    public FloatConfig getFloatConfig() {
        return floatConfig;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - lastX, event.getRawY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            setX(Math.max(0, Math.min(getX() + event.getRawX() - lastX, parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(getY() + event.getRawY() - lastY, parent.getHeight() - getHeight())));
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
