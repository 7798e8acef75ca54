/*
 * Screen titled 非大陆居民认证 on the shared plain layout. Its data and event hooks are empty, so it
 * loads nothing and handles no input.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class NonMainlandActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("非大陆居民认证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
