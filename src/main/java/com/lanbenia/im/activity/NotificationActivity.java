/*
 * A frame-only screen built on BaseActivity. Its layout carries the content, newP supplies no
 * presenter and initData does nothing, so all loading happens inside the layout's own views.
 */
package com.lanbenia.im.activity;

import android.os.Bundle;

import com.lanbenia.im.BaseActivity;
import com.lanbenia.im.R;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * The service-notice screen: the user's announcements (NotificationFragment).
 */
public class NotificationActivity extends BaseActivity<XPresent<Object>> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public XPresent<Object> newP() {
        return null;
    }

    @Override
    public String title() {
        return "服务通知";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
