package com.sellevo.signedblock.mine;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
