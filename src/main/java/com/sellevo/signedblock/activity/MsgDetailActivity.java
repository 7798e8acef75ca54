package com.sellevo.signedblock.activity;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class MsgDetailActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("消息详情");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
