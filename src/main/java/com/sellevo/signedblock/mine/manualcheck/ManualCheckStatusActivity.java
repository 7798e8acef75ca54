package com.sellevo.signedblock.mine.manualcheck;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ManualCheckStatusActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("审核结果");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
