package com.sellevo.signedblock.activity.sign.contract_template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SelContractTemplateListBean;

public class PdfParameterFillActivity extends BaseActivity {

    /**
     * filePath is the local copy of the template PDF.
     */
    public static void open(Context context, String filePath, SelContractTemplateListBean templateBean) {
        Intent intent = new Intent(context, PdfParameterFillActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("SelContractTemplateListBean", templateBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("填写参数");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
