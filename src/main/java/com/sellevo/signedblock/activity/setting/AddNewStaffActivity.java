/*
 * Shows a screen titled 添加员工 using the shared plain layout. It loads no data and binds no events
 * of its own.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 添加员工
 */
public class AddNewStaffActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("添加员工");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
