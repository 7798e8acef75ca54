/*
 * A screen with the plain layout and no views, data or events of its own; it only shows what
 * BaseActivity and activity_plain provide.
 */
package com.sellevo.signedblock.login;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
