package com.lanbenia.im.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Presenter of the IM module's plain screens (media viewer, mine tab); they make their requests
 * themselves.
 */
public class MainPresenter extends XPresent<Object> {
}
