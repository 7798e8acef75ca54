/*
 * The view contract for the complaint screen, adding one callback that receives the category list
 * from ComplaintPresenter.
 */
package com.lanbenia.im.activity;

import com.lanbenia.im.entity.ComplaintEntity;
import com.lanbenia.im.view.BaseView;

import java.util.List;

/**
 * The report screen: the complaint categories to choose from.
 */
public interface ComplaintView extends BaseView<ComplaintPresenter> {
    void setDataToTag(List<ComplaintEntity.Entity> data);
}
