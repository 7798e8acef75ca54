package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class ContractListActivity extends BaseActivity {

    /**
     * mainId 主体id, queryType 列表类型, type 合同分类, status 合同状态
     */
    public static void open(Context context, String mainId, int queryType, String title, int type, int status) {
        open(context, mainId, null, queryType, title, type, status, 0);
    }

    public static void open(Context context, String mainId, int queryType, String title, int type, int status, int jumpPage) {
        open(context, mainId, null, queryType, title, type, status, jumpPage);
    }

    public static void open(Context context, String mainId, String organizationName, int queryType, String title, int type, int status) {
        open(context, mainId, organizationName, queryType, title, type, status, 0);
    }

    private static void open(Context context, String mainId, String organizationName, int queryType, String title, int type, int status, int jumpPage) {
        Intent intent = new Intent(context, ContractListActivity.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("organizationName", organizationName);
        intent.putExtra("queryType", queryType);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        intent.putExtra("jumpPage", jumpPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("合同列表");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
