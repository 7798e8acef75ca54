/*
 * The callback contract for IM screens. Only dismissLoading must be implemented; unless
 * overridden, showLoading does nothing and getAppContext returns null.
 */
package com.lanbenia.im.view;

import android.app.Activity;

/**
 * A screen that an IM request reports to: its loading state ends when the answer comes.
 */
public interface BaseView<P> {
    void dismissLoading();

    default void showLoading() {
    }

    default Activity getAppContext() {
        return null;
    }
}
