/*
 * Callbacks the settings presenter calls on its screen, each with an empty default body, so a
 * screen overrides only those it needs.
 */
package com.lanbenia.im.activity

import com.lanbenia.im.entity.CreateGroupLabelBean
import com.lanbenia.im.entity.PersonEntity
import com.lanbenia.im.view.BaseView

interface SettingView : BaseView<SettingPresenter?> {
    fun onGetInfo(entity: PersonEntity.Entity) {}

    fun setGroupImg(img:String?){}

    fun setLabelList(data: List<CreateGroupLabelBean.DataBean>){}
}
