/*
 * Backs the login screen. It validates phone and password input, hashes the password with SM3
 * bound to the phone, and sends an encrypted login request; on success it records the user and
 * moves to MainActivity. It also tints the underline views below the two fields according to
 * focus. Hashing and encryption run on ThreadPoolManager's pool, and the request is subscribed on
 * the UI thread only while the fragment's Activity is alive.
 */
package com.sellevo.signedblock.presenter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.login.LoginFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;

import org.bouncycastle.util.encoders.Hex;

public class LoginPresenter {
    /**
     * Provides the host Activity, through getLifecycleActivity, for dialogs, strings and
     * navigation.
     */
    LoginFragment mFragment;
    private boolean isDestroy;

    private final int SEND_CODE_COUNT_DOWN_SECOND = 60;

    /**
     * SM3 gives a 32-byte digest, sent as 64 hex characters. The input is the phone and password
     * joined with no separator, so the same password hashes differently for each phone. The server
     * must join them the same way. Login, registration and forgot password all send this form.
     */
    public static String passwordHash(String phone, String password) {
        byte[] md = new byte[32];
        // getBytes() uses the platform default charset, UTF-8 on Android. For example, phone
        // 13800000000 and password abcdefgh give the 19-byte input 13800000000abcdefgh.
        byte[] input = (phone + password).getBytes();
        SM3Digest sm3 = new SM3Digest();//实例化sm3对象
        sm3.update(input, 0, input.length);//传入待摘要的消息
        sm3.doFinal(md, 0); //计算摘要
        return new String(Hex.encode(md));
    }

    private int mSecond;
    private boolean isSendedVfCode;

    public LoginPresenter(LoginFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Checks in order and stops at the first failure: non-empty phone, valid mobile format (shown
     * under the field), non-empty password, and at least 8 characters after trimming. Only then
     * does it show a non-cancelable progress dialog, which onFinish dismisses.
     */
    public void login(EditText phoneEdit, EditText passwordEdit,TextView phoneErrorText,TextView passwordNoticeText) {
        String phone =  phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Hides both error texts as soon as the password changes, so a message from a failed
        // attempt disappears while the user retypes.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneErrorText.setVisibility(View.GONE);
                passwordNoticeText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (TextUtils.isEmpty(phone)) {
            Toaster.showShort("请您先输入手机号");
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            phoneErrorText.setVisibility(View.VISIBLE);
            phoneErrorText.setText(mFragment.getString(R.string.phone_no_specification));
            return;
        }
        phoneErrorText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(password)) {
            Toaster.showShort("请您先输入密码");
            return;
        }

        if (password.length() < 8) {
            passwordNoticeText.setVisibility(View.VISIBLE);
            passwordNoticeText.setText(mFragment.getString(R.string.password_minimum_eight_digits_letter));
            return;
        }
        passwordNoticeText.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(mFragment.getLifecycleActivity());
        builder.setCancelable(false);
        View dialogView = View.inflate(mFragment.getLifecycleActivity(), R.layout.dialog_login, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.show();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            String passwordDigest = passwordHash(phone, password);

            // The body carries the digest rather than the typed password, and the whole body is
            // then encrypted.
            LoginBody body = new LoginBody(phone, passwordDigest, 1, "");
            GlobalBody customEncrypt = CustomEncryptUtil.customEncrypt(body);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // If the Activity has been destroyed meanwhile, no request is made.
                if (mFragment == null || mFragment.getLifecycleActivity().isDestroyed()) {
                    return;
                }
                //登录成功后需要处理的页面跳转
                RxManager.getMethod().login(customEncrypt).compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).subscribe(new RxCallback<UserBean>(mFragment.getLifecycleActivity()) {
                    @Override
                    public void onSuccess(UserBean data, String msg) {
                        // Stores the user before opening MainActivity, then finishes the login
                        // Activity so Back does not return to it.
                        UserManager.getInstance().login(data);
                        MainActivity.open(mFragment.getLifecycleActivity());
                        mFragment.getLifecycleActivity().finish();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        dialog.dismiss();
                    }
                });
            });

        });

    }




    /**
     * Each call replaces any earlier focus listener on both fields.
     */
    public void focusLine(EditText phoneEdit, EditText passwordEdit, View phoneLine, View passwordLine) {
        phoneEdit.setOnFocusChangeListener((v, hasFocus) ->{
            setViewLineColor( hasFocus,  phoneLine);
        });
        passwordEdit.setOnFocusChangeListener((v, hasFocus) ->{
            setViewLineColor( hasFocus,  passwordLine);
        });
    }

    private void setViewLineColor(boolean hasFocus, View view) {
        // The focused underline uses #FD5858 and the unfocused one #EBECED.
        String color = hasFocus ? "#FD5858" : "#EBECED";
        view.setBackgroundColor(Color.parseColor(color));
    }
}
