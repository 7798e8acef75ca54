package com.lanbenia.im.presenter;

import com.lanbenia.im.view.IMView;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * The IM module's list requests (group members and administrators, nearby people); each answer
 * goes to the view's setData.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IMPresenter extends XPresent<IMView> {
}
