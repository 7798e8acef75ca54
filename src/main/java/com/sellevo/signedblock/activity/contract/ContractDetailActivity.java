/*
 * Opens a plain screen titled with the contract's name from the contractListBean extra. If that
 * extra is absent, the title falls back to the sign-process string.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;

/**
 * 签署流程 of a contract (extras contractId, contractListBean).
 */
public class ContractDetailActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ContractListBean bean = getIntent().getParcelableExtra("contractListBean");
        mBaseTvTitle.setText(bean == null ? getString(R.string.sign_process) : bean.getContractName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
