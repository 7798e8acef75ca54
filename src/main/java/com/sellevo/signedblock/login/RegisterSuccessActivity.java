/*
 * Confirms that the account was created. The only button calls finish, which closes this screen
 * and shows whatever lies below it on the back stack.
 */
package com.sellevo.signedblock.login;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Tells the user the account was created; the button goes back to the login screen.
 */
public class RegisterSuccessActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.register);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Closes only this screen; no intent is started.
        findViewById(R.id.btn_login).setOnClickListener(v -> finish());
    }
}
