/*
 * The view contract for NotificationPresenter, adding one callback that receives each announcement
 * list as it loads.
 */
package com.lanbenia.im.activity;

import com.lanbenia.im.entity.NotificationListEntity;
import com.lanbenia.im.view.BaseView;

import java.util.List;

/**
 * The announcement list: each page that arrives.
 */
public interface NotificationView extends BaseView<NotificationPresenter> {
    void setList(List<NotificationListEntity> data);
}
