/*
 * A titled screen with no content of its own: it gives BaseActivity the plain layout and the title
 * 文件签发. initData and initEvent are empty, so nothing is loaded or bound.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class FileIssueActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("文件签发");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
