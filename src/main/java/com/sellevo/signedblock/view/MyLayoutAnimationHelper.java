/*
 * Builds a new controller on each call: a 300 ms fade-in whose children start in order, each 0.1 ×
 * 300 = 30 ms after the previous one.
 */
package com.sellevo.signedblock.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

/**
 * Layout animation for lists: children fade in one after another.
 */
public class MyLayoutAnimationHelper {

    public static LayoutAnimationController makeLayoutAnimationController() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
