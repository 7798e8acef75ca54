/*
 * Plain screen titled 签署中. Its open helper puts the local PDF path, the CheckSignBean and the
 * ContractListBean into the intent under the keys "filePath", "CheckSignBean" and
 * "ContractListBean". The screen's own lifecycle methods read none of these back.
 */
package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;

public class InSignActivity extends BaseActivity {

    /**
     * filePath is the local copy of the contract PDF.
     */
    public static void open(Context context, String filePath, CheckSignBean checkSignBean, ContractListBean contractListBean) {
        // The keys are case-sensitive. This screen uses "ContractListBean", while others in this
        // package use "contractListBean", so a reader must use the exact spelling written here.
        Intent intent = new Intent(context, InSignActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("CheckSignBean", checkSignBean);
        intent.putExtra("ContractListBean", contractListBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("签署中");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
