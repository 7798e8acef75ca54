/*
 * Entry screen with no content of its own. It hides the toolbar, starts LoginActivity and closes
 * itself at once, during initData.
 */
package com.sellevo.signedblock.login;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Launcher screen: hands on to the login screen, which sends a logged-in user on to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar from BaseActivity is hidden, since nothing is shown here.
        mBaseToolbar.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void initData() {
        LoginActivity.open(this);
        // Finishing right after starting the login screen keeps this screen off the back stack, so
        // back from login does not return here.
        finish();
    }

    @Override
    protected void initEvent() {
    }
}
