/*
 * Screen with the plain layout whose only content is a title set from a string literal, not from a
 * resource; open starts it from any context.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A literal title, so it does not change with string resources.
        mBaseTvTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
