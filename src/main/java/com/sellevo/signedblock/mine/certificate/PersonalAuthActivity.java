package com.sellevo.signedblock.mine.certificate;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class PersonalAuthActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("个人认证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
