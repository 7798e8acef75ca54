/*
 * Runs the second step of registration. open passes the phone, password and invite code in the
 * intent, initData reads them back under the same keys, and the user asks for a code and then
 * registers. sendCode is shared with ForgotPasswordActivity. It starts a 60-second countdown on
 * the send button, but only after the code request succeeds. The timer it returns is kept so
 * onDestroy can cancel it. On successful registration a LoginEventBean with the phone is posted,
 * the success screen opens and this screen closes.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.LoginEventBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.RegisterBody;
import com.sellevo.signedblock.body.auth.AuthCodeBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Second registration step: a code sent to the phone, then the account is registered with the
 * phone, password and invite code of the first step.
 */
public class AuthCodeActivity extends BaseActivity {

    /**
     * Code type sent in AuthCodeBody for registration; ForgotPasswordActivity sends 2 for password
     * reset.
     */
    private static final int CODE_TYPE_REGISTER = 1;

    private String mPhoneNumber;
    private String mPassword;
    private String mInviteCode;
    private EditText mCode;
    private TextView mSend;
    private CountDownTimer mTimer;

    /**
     * The extra keys here must match those read in initData, or the fields come back null.
     */
    public static void open(Context context, String phoneNumber, String password, String inviteCode) {
        Intent intent = new Intent(context, AuthCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("password", password);
        intent.putExtra("inviteCode", inviteCode);
        context.startActivity(intent);
    }

    /**
     * Sends a code to the phone; on success the send button counts down 60 s.
     */
    static CountDownTimer sendCode(BaseActivity activity, String phoneNumber, int type, TextView send) {
        // The timer is built before the request but only started in onSuccess. It is returned even
        // when the request fails, and it then never runs.
        CountDownTimer timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are truncated to whole seconds, so 59,400 ms shows as
                // 59.
                send.setText(activity.getString(R.string.resend_after_second, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // At the end of the countdown the button is usable again and shows its original
                // label.
                send.setEnabled(true);
                send.setText(R.string.get_verification_code);
            }
        };
        // The body goes through CustomEncryptUtil.encryptThen first, and the code request is made
        // only in its callback with the wrapped body.
        CustomEncryptUtil.encryptThen(activity, new AuthCodeBody(RequestUrl.OLD_SUBVERSION, phoneNumber, type), body ->
                RxManager.getMethod().authCode(body).compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<Object>(activity) {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                // The button is disabled only once the server accepts the request,
                                // so a failed send leaves it clickable.
                                send.setEnabled(false);
                                timer.start();
                            }
                        }));
        return timer;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.register);
        mCode = findViewById(R.id.et_code);
        mSend = findViewById(R.id.verification_tv_send);
    }

    @Override
    protected void initData() {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mPassword = getIntent().getStringExtra("password");
        mInviteCode = getIntent().getStringExtra("inviteCode");
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.code_sent_to, mPhoneNumber));
    }

    @Override
    protected void initEvent() {
        // Each click replaces mTimer with the newest timer, and onDestroy cancels only that one.
        mSend.setOnClickListener(v -> mTimer = sendCode(this, mPhoneNumber, CODE_TYPE_REGISTER, mSend));
        findViewById(R.id.btn_register_next_step).setOnClickListener(v -> register());
    }

    private void register() {
        // The code is trimmed, so input made only of spaces counts as empty.
        String code = mCode.getText().toString().trim();
        if (code.isEmpty()) {
            Toaster.showShort(getString(R.string.vf_code_hint));
            return;
        }
        // The body carries both the hashed password, built from phone and password, and the plain
        // password, plus the code and the invite code from the first step.
        RegisterBody body = new RegisterBody(RequestUrl.OLD_SUBVERSION, mPhoneNumber,
                LoginPresenter.passwordHash(mPhoneNumber, mPassword), mPassword, code, mInviteCode);
        CustomEncryptUtil.encryptThen(this, body, globalBody -> RxManager.getMethod().register(globalBody)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<UserBean>(this) {
                    @Override
                    public void onSuccess(UserBean data, String msg) {
                        // The password tab of the login screen is filled with the new account.
                        EventBus.getDefault().post(new LoginEventBean(mPhoneNumber));
                        startActivity(new Intent(AuthCodeActivity.this, RegisterSuccessActivity.class));
                        // The screen closes after the success screen is started, so back from
                        // there does not return to the code entry.
                        finish();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTimer is null until the send button has been clicked. Cancelling stops ticks that would
        // write into the views of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
