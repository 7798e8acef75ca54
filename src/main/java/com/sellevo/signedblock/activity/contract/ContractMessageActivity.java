package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ContractMessageActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("消息中心");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
