/*
 * Screen titled 设置签名密码 on the shared plain layout. Its data and event hooks are empty, so it loads
 * nothing and handles no input.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ModifySignPasswordActivityNext extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("设置签名密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
