/*
 * Builds the preview screen on the shared plain layout and sets its title; the BaseActivity data
 * and event hooks are left empty.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Shows the photos taken ("photo_list"), starting at "position".
 */
public class PhotoPreviewActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("照片预览");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
