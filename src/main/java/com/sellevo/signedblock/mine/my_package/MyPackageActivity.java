package com.sellevo.signedblock.mine.my_package;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 我的套餐
 */
public class MyPackageActivity extends BaseActivity {

    public static void open(Context context, int type, String companyId) {
        context.startActivity(new Intent(context, MyPackageActivity.class)
                .putExtra("type", type).putExtra("companyId", companyId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("我的套餐");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
