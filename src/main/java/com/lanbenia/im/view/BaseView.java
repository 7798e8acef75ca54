package com.lanbenia.im.view;

/**
 * A screen that an IM request reports to: its loading state ends when the answer comes.
 */
public interface BaseView<P> {
    void dismissLoading();
}
