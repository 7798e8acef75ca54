/*
 * Routes clicks from the verification-code login fragment to the fragment, its view model or
 * YqlIntentUtils. It also colours the divider line under each of the two input fields according to
 * focus. Login passes the phone number and code as the fragment holds them at the moment of the
 * click. focusLine must be called with the two fields and their lines before the focus colouring
 * works.
 */
package com.sellevo.signedblock.event_processor.login;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.login.VerificationCodeLoginFragment;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class VfCodeEventProcessor {
    private VerificationCodeLoginFragment mFragment;

    public VfCodeEventProcessor(VerificationCodeLoginFragment fragment) {
        this.mFragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_agreement:
                mFragment.confirmAgreement();
                break;
            case R.id.iv_login_clear_phone_number:
                mFragment.clearPhoneNumber();
                break;
            case R.id.iv_login_clear_password:
                // On this screen the clear button with the password id clears the
                // verification-code field.
                mFragment.clearVfCode();
                break;
            case R.id.btn_login:
                // Both values are read from the fragment at click time, not cached here.
                mFragment.getViewModel().login(mFragment.getPhoneNumber(),mFragment.getVfCode());
                break;
            case R.id.verification_tv_send:
                mFragment.getViewModel().clickSendVfCode();
                break;
            case R.id.tv_register_protocol:
                // The agreement and privacy pages are opened from the fragment's host activity.
                YqlIntentUtils.startUserAgreement(mFragment.getLifecycleActivity());
                break;
            case R.id.tv_privacy_protocol:
                YqlIntentUtils.startPrivacyPolicy(mFragment.getLifecycleActivity());
                break;
            default:
                break;
        }
    }
    /**
     * 分割线显示
     */
    public void focusLine(EditText phoneNumber,EditText verificationCode,View phoneNumberLin,View verificationCodeLin) {
        // Each listener recolours only its own line: "#FD5858" while focused, "#FFEBECED"
        // otherwise. Calling focusLine again replaces both listeners.
        phoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            phoneNumberLin.setBackgroundColor(Color.parseColor(hasFocus ? "#FD5858" : "#FFEBECED"));
        });
        verificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            verificationCodeLin.setBackgroundColor(Color.parseColor(hasFocus ? "#FD5858" : "#FFEBECED"));
        });

    }
}
