/*
 * Password login page shown inside LoginActivity's pager. It shows a clear button while the
 * password field has text and toggles the password between masked and plain. On the login button
 * it hides the keyboard and hands the phone, password and notice views to LoginPresenter. It
 * subscribes to EventBus LoginEventBean posts to prefill the phone number. The subscription is
 * taken in initView and released in onDestroy.
 */
package com.sellevo.signedblock.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.LoginEventBean;
import com.sellevo.signedblock.presenter.LoginPresenter;
import com.sellevo.signedblock.view.LazyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:密码登录
 */

public class LoginFragment extends LazyFragment {

    @BindView(R.id.iv_login_clear_password)
    ImageView mClearPassword;

    @BindView(R.id.iv_login_password_status)
    ImageView mPasswordStatus;

    @BindView(R.id.btn_login)
    Button mLoginButton;

    @BindView(R.id.et_login_phone_number)
    EditText mPhoneNumber;

    @BindView(R.id.et_login_password)
    EditText mPassword;

    @BindView(R.id.tv_login_notice)
    TextView mNotice;

    @BindView(R.id.tv_login_notice2)
    TextView mPasswordNotice;

    @BindView(R.id.view_phone_number)
    View mViewPhoneNumber;

    @BindView(R.id.view_password)
    View mViewPassword;

    /**
     * False means the password is masked, which is the starting state; each tap on the eye icon
     * flips it.
     */
    private boolean passwordStatus = false;
    /**
     * Built at field initialisation, taking this fragment, before any view is bound; the views
     * reach it only through the calls in initEvent and click.
     */
    private LoginPresenter mPresenter = new LoginPresenter(this);

    @Override
    protected int getLayout() {
        return R.layout.fragment_pwd_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy; events posted before initView
        // are not delivered to this fragment.
        EventBus.getDefault().register(this);
        initEvent();
    }

    @Override
    public void fetchData() {
    }

    protected void initEvent() {
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the clear icon from the first character and hides it again when the field
                // becomes empty, for example after the clear button sets it to "".
                int length = charSequence.length();
                mClearPassword.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mPresenter.focusLine(mPhoneNumber,mPassword,mViewPhoneNumber,mViewPassword);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventBean loginEventBean) {
        // A null phone number leaves both fields untouched; otherwise the phone is replaced and
        // any typed password is cleared.
        if (loginEventBean.phoneNumber != null) {
            mPhoneNumber.setText(loginEventBean.phoneNumber);
            mPassword.setText("");
        }
    }

    @OnClick({R.id.iv_login_clear_password, R.id.iv_login_password_status, R.id.btn_login, R.id.tv_forget_password})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear_password:
                mPassword.setText("");
                break;

            case R.id.iv_login_password_status:
                passwordStatus = !passwordStatus;
                if (passwordStatus) {
                    mPasswordStatus.setImageResource(R.mipmap.password_show);
                    // Changing the input type can move the cursor, so the selection is reset right
                    // after.
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordStatus.setImageResource(R.mipmap.password_hide);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Places the cursor at the trimmed length, which never exceeds the real length:
                // for "ab  " it lands at 2, not 4.
                mPassword.setSelection(mPassword.getText().toString().trim().length());
                break;

            case R.id.btn_login:
                // Hides the keyboard before validation starts, so the notice views the presenter
                // writes to are not covered.
                KeyboardUtils.hideSoftInput(mFragment.getLifecycleActivity());
                mPresenter.login(mPhoneNumber, mPassword, mNotice,mPasswordNotice);
                break;

            case R.id.tv_forget_password:
                ForgotPasswordActivity.open(mFragment.getLifecycleActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscription taken in initView, so the bus no longer delivers
        // LoginEventBean to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
