package com.sellevo.signedblock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.fragment.ContractMessageFragment;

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

    private int mMsgCount;

    /**
     * The unread message count a hosted message list reports.
     */
    public void setMsgCount(int count) {
        mMsgCount = count;
    }

    public int getMsgCount() {
        return mMsgCount;
    }

    /**
     * Has the hosted contract message lists count their unread messages again.
     */
    public void refreshUnreadMsgCount() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContractMessageFragment) {
                ((ContractMessageFragment) fragment).getViewModel().refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
