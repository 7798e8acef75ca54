package com.sellevo.signedblock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * The main screen, reached after login.
 */
public class MainActivity extends BaseActivity {

    private static MainActivity sInstance;

    public static MainActivity getInstance() {
        return sInstance;
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sInstance = this;
        mBaseIvBack.setVisibility(View.GONE);
        mBaseTvTitle.setText(R.string.app_name);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
