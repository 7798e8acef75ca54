package com.lzf.easyfloat.data;

/**
 * Stand-in for EasyFloat's FloatConfig (com.github.princekin-f:EasyFloat, not served): the
 * floating view's settings; only the animator the app sets.
 */
public class FloatConfig {
    private Object floatAnimator;

    public void setFloatAnimator(Object floatAnimator) {
        this.floatAnimator = floatAnimator;
    }

    public Object getFloatAnimator() {
        return floatAnimator;
    }
}
