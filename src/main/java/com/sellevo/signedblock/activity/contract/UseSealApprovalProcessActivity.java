package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 用印审批流程: an empty screen in the first commit (its view model only refreshes the view).
 */
public class UseSealApprovalProcessActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("用印审批流程");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
