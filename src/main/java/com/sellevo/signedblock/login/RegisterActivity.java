/*
 * Registration form for a phone number, a password and an optional invite code, gated by an
 * agreement checkbox. The next-step button validates the phone and password, showing problems in
 * mNotice. An empty invite code goes straight to AuthCodeActivity. Otherwise the code is wrapped
 * by CustomEncryptUtil on a single background thread, sent to the server on the UI thread, and
 * AuthCodeActivity opens only after the server accepts it. The "loginCheckStatus" extra is read in
 * initData and used only by the password check.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.EmptyBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.InviteCodeBody;
import com.sellevo.signedblock.login.text_watcher.PasswordTextWatcher;
import com.sellevo.signedblock.login.text_watcher.PhoneTextWatcher;
import com.sellevo.signedblock.network.ApiException;
import com.sellevo.signedblock.network.BaseCallBack;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.presenter.RegisterPresenter;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.NumberAndLetterUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.iv_clear_phone_number)
    ImageView mClearPhone;
    @BindView(R.id.iv_clear_password)
    ImageView mClearPassword;
    @BindView(R.id.iv_password_status)
    ImageView mPasswordStatus;
    @BindView(R.id.view_register_number_line)
    View mViewNumberLine;
    @BindView(R.id.view_register_password_line)
    View mViewPasswordLine;
    @BindView(R.id.btn_register_next_step)
    Button mNext;
    @BindView(R.id.iv_agreement)
    ImageView mAgree;
    @BindView(R.id.tv_register_notice)
    TextView mNotice;
    @BindView(R.id.et_invite_code)
    EditText mInviteCode;

    /**
     * Set from the "loginCheckStatus" extra, default 0, and read only in commit.
     */
    int loginCheckStatus = 0;

    private boolean passwordStatus = false;
    /**
     * Starts false, so the next-step button only shows the agree-to-protocol toast until the
     * agreement icon is tapped.
     */
    private boolean mAgreement = false;

    private RegisterPresenter mPresenter = new RegisterPresenter();

    public static void open(Context context, int loginCheckStatus) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("loginCheckStatus", loginCheckStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar's extra text reads "login", and tapping it finishes this screen, just like
        // the back icon.
        mBaseTvMore.setText(getString(R.string.login));
        mBaseTvMore.setTextColor(getColor(R.color.theme_color));

        mBaseIvBack.setImageResource(R.mipmap.back_blue);
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        loginCheckStatus = getIntent().getIntExtra("loginCheckStatus", 0);
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v -> finish());
        mBaseTvMore.setOnClickListener(v -> finish());

        // Each watcher is given the other input field, the next-step button and its own clear
        // icon.
        mPhoneNumber.addTextChangedListener(new PhoneTextWatcher(mPassword, mNext, mClearPhone));
        mPassword.addTextChangedListener(new PasswordTextWatcher(mPhoneNumber, mNext, mClearPassword));
        mPresenter.focusLine(mPhoneNumber, mPassword, mViewNumberLine, mViewPasswordLine);
    }

    @OnClick({R.id.iv_clear_phone_number, R.id.iv_clear_password, R.id.iv_password_status, R.id.btn_register_next_step, R.id.iv_agreement, R.id.tv_privacy_protocol, R.id.tv_register_protocol})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone_number:
                mPhoneNumber.setText("");
                break;

            case R.id.iv_clear_password:
                mPassword.setText("");
                break;

            case R.id.iv_password_status:
                // The flag is flipped after the icon and input type change, unlike LoginFragment,
                // which flips it first; in both, true means the password is shown in plain text.
                if (passwordStatus) {
                    mPasswordStatus.setImageResource(R.mipmap.password_hide);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordStatus = false;
                } else {
                    mPasswordStatus.setImageResource(R.mipmap.password_show);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordStatus = true;
                }
                // Puts the cursor at the trimmed length, which for text with trailing spaces such
                // as "abc " is 3, before the spaces.
                mPassword.setSelection(mPassword.getText().toString().trim().length());
                break;

            case R.id.btn_register_next_step:
                if (mAgreement) {
                    // Whitespace-only input counts as empty here, so with the agreement checked
                    // and either field blank nothing happens and no notice is shown.
                    if (!(TextUtils.isEmpty(mPhoneNumber.getText().toString().trim()) || TextUtils.isEmpty(mPassword.getText().toString().trim()))) {
                        commit();
                    }
                } else {
                    Toaster.showShort(getString(R.string.please_agree_protocol));
                }
                break;

            case R.id.iv_agreement:
                confirmAgreement();
                break;

            case R.id.tv_privacy_protocol:
                YqlIntentUtils.startPrivacyPolicy(this);
                break;

            case R.id.tv_register_protocol:
                YqlIntentUtils.startUserAgreement(this);
                break;

            default:
                break;
        }
    }

    private void commit() {
        String phoneNumber = mPhoneNumber.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        String inviteCode = mInviteCode.getText().toString().trim();

        // Both values are trimmed, so " 13812345678" is checked without its leading space.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mNotice.setText(getString(R.string.phone_no_specification));
            return;
        }
        // With loginCheckStatus 1 or any other value the same rule applies: fewer than 8
        // characters fails, for example "abc1234" at 7, as does any value isLetterDigit rejects.
        if (loginCheckStatus == 1) {
            if (password.length() < 8 || !NumberAndLetterUtil.isLetterDigit(password)) {
                mNotice.setText(getString(R.string.password_minimum_eight_digits_letter_special_character));
                return;
            }
        } else if (password.length() < 8 || !NumberAndLetterUtil.isLetterDigit(password)) {
            mNotice.setText(getString(R.string.password_minimum_eight_digits_letter_special_character));
            return;
        }
        // No invite code means no server check, and the empty string is passed on as the invite
        // code.
        if (TextUtils.isEmpty(inviteCode)) {
            AuthCodeActivity.open(this, phoneNumber, password, inviteCode);
            return;
        }
        // The invite body is wrapped in GlobalBody by CustomEncryptUtil on the shared
        // single-thread pool, off the UI thread; the request is then built back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new InviteCodeBody(inviteCode));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The activity may be finished while the background step runs, so the request is
                // made only if it is still alive.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().inviteCode(globalBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new BaseCallBack<EmptyBean>(this) {
                                @Override
                                public void onSuccess(EmptyBean emptyBean) {
                                    // Uses the phone, password and invite code captured when
                                    // next-step was tapped, not the fields' current contents.
                                    AuthCodeActivity.open(RegisterActivity.this, phoneNumber, password, inviteCode);
                                }

                                @Override
                                public void onFailure(ApiException e) {
                                    // On rejection the server's message replaces the notice, and
                                    // the user stays on this screen to edit the code.
                                    mNotice.setText(e.getMessage());
                                }
                            });
                }
            });
        });
    }

    /**
     * Toggles the flag and its check icon together, so the icon always shows whether next-step is
     * allowed.
     */
    private void confirmAgreement() {
        if (mAgreement) {
            mAgree.setImageResource(R.mipmap.un_check);
            mAgreement = false;
        } else {
            mAgree.setImageResource(R.mipmap.check);
            mAgreement = true;
        }
    }
}
