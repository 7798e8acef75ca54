/*
 * Confirmation screen titled 提交成功 on the shared plain layout. It has no data, handlers or state,
 * so everything it shows comes from that layout.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class AuthInfoUploadSuccessActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("提交成功");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
