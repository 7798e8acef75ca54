/*
 * Plain screen titled 用印 for the device use-seal step that follows the photo. None of the listed
 * extras are read by the methods here.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 点击用印: the vendor device's use-seal step after the photo (extras takePicturePath, esealId,
 * companyId, contractId, mac, inKindType, useSealCount, intoPage).
 */
public class ClickUseSealActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("用印");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
