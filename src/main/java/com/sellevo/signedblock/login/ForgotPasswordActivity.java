/*
 * Resets the login password. The user enters a phone number, requests a code through
 * AuthCodeActivity.sendCode with the reset code type, then submits code and new password. Both
 * buttons check the phone number first and report that error in the notice text. The submit step
 * also requires a code and a password of at least 8 characters that passes
 * NumberAndLetterUtil.isLetterDigit, and stops at the first failed check. On success the phone
 * number is posted in a LoginEventBean and the screen closes.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.LoginEventBean;
import com.sellevo.signedblock.body.RegisterBody;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.presenter.LoginPresenter;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.NumberAndLetterUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Resets the login password with a code sent to the phone.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Code type for password reset, set against 1 for registration in AuthCodeActivity.
     */
    private static final int CODE_TYPE_FORGOT_PASSWORD = 2;

    private EditText mPhoneNumber;
    private EditText mCode;
    private EditText mPassword;
    private TextView mSend;
    private TextView mNotice;
    private CountDownTimer mTimer;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.forget_password_title);
        mPhoneNumber = findViewById(R.id.et_phone_number);
        mCode = findViewById(R.id.et_code);
        mPassword = findViewById(R.id.et_password);
        mSend = findViewById(R.id.verification_tv_send);
        mNotice = findViewById(R.id.tv_register_notice);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mSend.setOnClickListener(v -> {
            String phoneNumber = mPhoneNumber.getText().toString().trim();
            // The number is checked before any request, so an invalid number never reaches
            // sendCode and no timer is created.
            if (!RegexUtils.isMobileExact(phoneNumber)) {
                mNotice.setText(R.string.phone_no_specification);
                return;
            }
            // Shares the countdown logic of the registration screen; the returned timer is kept
            // for onDestroy.
            mTimer = AuthCodeActivity.sendCode(this, phoneNumber, CODE_TYPE_FORGOT_PASSWORD, mSend);
        });
        findViewById(R.id.btn_register_next_step).setOnClickListener(v -> commit());
    }

    private void commit() {
        String phoneNumber = mPhoneNumber.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mNotice.setText(R.string.phone_no_specification);
            return;
        }
        if (code.isEmpty()) {
            Toaster.showShort(getString(R.string.vf_code_hint));
            return;
        }
        // Length is checked first. "abc1234" (7 characters) fails here, while "abc12345" goes on
        // to the letter-and-digit check.
        if (password.length() < 8 || !NumberAndLetterUtil.isLetterDigit(password)) {
            mNotice.setText(R.string.password_minimum_eight_digits_letter_special_character);
            return;
        }
        // The forgot-password RegisterBody carries no password, so the new one travels in the
        // registration form of the body, hashed as at login.
        RegisterBody body = new RegisterBody(RequestUrl.OLD_SUBVERSION, phoneNumber,
                LoginPresenter.passwordHash(phoneNumber, password), password, code, "");
        // The new password is submitted to newPassword, not to register, even though a
        // RegisterBody is used. The invite code is the empty string.
        CustomEncryptUtil.encryptThen(this, body, globalBody -> RxManager.getMethod().newPassword(globalBody)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        Toaster.showShort(getString(R.string.password_reset_done));
                        // The phone number is posted so a listener for LoginEventBean can take it
                        // up after this screen closes.
                        EventBus.getDefault().post(new LoginEventBean(phoneNumber));
                        finish();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest countdown, if a code was requested, so it does not touch this
        // screen's views after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
