/*
 * A screen on the shared plain layout that only sets its title; its data and event hooks are
 * empty, so it holds no state and handles no events.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 消息通知设置
 */
public class NotifySettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("消息通知设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
