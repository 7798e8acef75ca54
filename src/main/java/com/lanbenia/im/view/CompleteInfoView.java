/*
 * View callbacks for the profile-completion screen, which receives the tag list to offer and the
 * avatar image string on top of BaseView's loading hooks.
 */
package com.lanbenia.im.view;

import com.lanbenia.im.entity.CreateGroupLabelBean;
import com.lanbenia.im.presenter.CompleteInfoPresenter;

import java.util.List;

/**
 * The profile-completion screen: the tags to choose from and the uploaded avatar.
 */
public interface CompleteInfoView extends BaseView<CompleteInfoPresenter> {
    void setLabelList(List<CreateGroupLabelBean.DataBean> data);

    void setGroupImg(String img);
}
