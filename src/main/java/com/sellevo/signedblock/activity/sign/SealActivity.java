package com.sellevo.signedblock.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.SignSettingDataBean;

/**
 * Places the user's signatures, seals and dates on the contract's pages before it is sent.
 */
public class SealActivity extends BaseActivity {

    public static void open(Activity activity, SignSettingDataBean bean) {
        Intent intent = new Intent(activity, SealActivity.class);
        intent.putExtra("signSettingDataBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.seal_title);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
