/*
 * A generic list view for IMPresenter. setData delivers a list of the screen's element type T, and
 * setApplicatListData is an optional hook that does nothing unless a screen overrides it.
 */
package com.lanbenia.im.view;

import com.lanbenia.im.entity.ApplicatListResponse;
import com.lanbenia.im.presenter.IMPresenter;

import java.util.List;

/**
 * A list screen of the IM module fed by IMPresenter: members, administrators, nearby people.
 */
public interface IMView<T> extends BaseView<IMPresenter> {
    void setData(List<T> data);

    /** Join applications; only screens that list them take them. */
    default void setApplicatListData(ApplicatListResponse.ApplicatListBean entity) {
    }
}
