/*
 * The contract between AddMomentsPresenter and its screen, adding two upload callbacks to
 * BaseView.
 */
package com.lanbenia.im.activity;

import com.lanbenia.im.view.BaseView;

/**
 * The post-a-moment screen: the address of each uploaded image or video.
 */
public interface AddMomentsView extends BaseView<AddMomentsPresenter> {
    void setImage(String img);

    void setVideo(String url);
}
