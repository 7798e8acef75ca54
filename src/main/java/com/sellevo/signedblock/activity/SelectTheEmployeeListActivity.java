package com.sellevo.signedblock.activity;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 选择员工
 */
public class SelectTheEmployeeListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择员工");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
