package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ContractApprovalListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("合同审批");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
