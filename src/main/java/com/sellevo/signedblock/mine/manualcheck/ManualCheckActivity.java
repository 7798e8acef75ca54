/*
 * Screen titled 人工审核 on the shared plain layout. Its data and event hooks are empty, so it loads
 * nothing and handles no input.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ManualCheckActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("人工审核");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
