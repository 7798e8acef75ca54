package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class SelectTheSealListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择印章");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
