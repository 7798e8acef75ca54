/*
 * Screen with the plain layout whose only content is a literal title; nothing else is bound, and
 * open starts it from any context.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is a hard-coded literal, unlike the resource titles of the login screens.
        mBaseTvTitle.setText("账号与安全");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
