/*
 * Sets the title 照片列表 over the shared plain layout. initData and initEvent are empty, so this
 * screen loads nothing and binds no events.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * The photos taken ("photo_list", or one "upload_type_photo_path"), to arrange before upload.
 */
public class PhotoListRedactActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("照片列表");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
