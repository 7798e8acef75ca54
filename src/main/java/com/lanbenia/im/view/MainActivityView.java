/*
 * A single callback that a screen implements to react once a group join has succeeded.
 */
package com.lanbenia.im.view;

/**
 * A screen told when joining a group worked.
 */
public interface MainActivityView {
    void joinGroupOnSuccess();
}
