/*
 * Screen with the plain layout whose only content is a literal title; it has no views or events of
 * its own, and open starts it from any context.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set as a literal string, so it does not follow string resources.
        mBaseTvTitle.setText("意见反馈");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
