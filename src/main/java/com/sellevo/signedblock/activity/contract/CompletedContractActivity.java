package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;

public class CompletedContractActivity extends BaseActivity {

    /**
     * filePath is the local copy of the contract PDF.
     */
    public static void open(Context context, String filePath, ContractListBean contractListBean, CheckSignBean checkSignBean) {
        Intent intent = new Intent(context, CompletedContractActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("ContractListBean", contractListBean);
        intent.putExtra("CheckSignBean", checkSignBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("合同详情");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
