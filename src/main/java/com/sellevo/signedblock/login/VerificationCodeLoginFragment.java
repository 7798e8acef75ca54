/*
 * Lets the user log in with a phone number and a code sent to it. This fragment only owns the
 * views. All seven clickable views are sent to VfCodeEventProcessor, and the processor and
 * VfCodeViewModel, both built with this fragment, act on it through the public getters and
 * setters. Agreement state is a plain toggle held here. The phone number and the countdown end
 * time are written to YqlMemoryUtils under fixed keys when the view is destroyed and when a
 * countdown is set.
 */
package com.sellevo.signedblock.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.event_processor.login.VfCodeEventProcessor;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.VerificationCodeLoginViewData;
import com.sellevo.signedblock.view_model.VfCodeViewModel;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

/**
 * Login by a code sent to the phone: the view model sends the code and logs in, the event
 * processor handles the clicks.
 */
public class VerificationCodeLoginFragment extends LazyFragment {

    public TextView tvLoginNotice;

    private EditText mPhoneNumber;
    private EditText mVfCode;
    private TextView mSend;
    private ImageView mAgreement;
    private ImageView mClearPhoneNumber;
    private ImageView mClearVfCode;

    /**
     * False until the first confirmAgreement call; each call flips it, and ismAgreement reports
     * it.
     */
    private boolean mAgreementChecked;
    private final VerificationCodeLoginViewData mViewData = new VerificationCodeLoginViewData();
    private final VfCodeViewModel mViewModel = new VfCodeViewModel(this);
    /**
     * Built at field initialisation with this fragment, before any view exists, so it must not
     * touch views until initView has run.
     */
    private final VfCodeEventProcessor mEventProcessor = new VfCodeEventProcessor(this);

    @Override
    protected int getLayout() {
        return R.layout.fragment_vf_code_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvLoginNotice = view.findViewById(R.id.tv_login_notice);
        mPhoneNumber = view.findViewById(R.id.et_login_phone_number);
        mVfCode = view.findViewById(R.id.et_login_password);
        mSend = view.findViewById(R.id.verification_tv_send);
        mAgreement = view.findViewById(R.id.iv_agreement);
        mClearPhoneNumber = view.findViewById(R.id.iv_login_clear_phone_number);
        mClearVfCode = view.findViewById(R.id.iv_login_clear_password);
        // One listener serves all seven views, and it receives the clicked View.
        int[] clickIds = {R.id.iv_agreement, R.id.iv_login_clear_phone_number, R.id.iv_login_clear_password,
                R.id.btn_login, R.id.verification_tv_send, R.id.tv_register_protocol, R.id.tv_privacy_protocol};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(mEventProcessor::onClick);
        }
        // The event processor gets the two fields and their underline views, to tie each line's
        // look to its field's focus.
        mEventProcessor.focusLine(mPhoneNumber, mVfCode, view.findViewById(R.id.view_phone_number),
                view.findViewById(R.id.view_password));
        showClearWhileText(mPhoneNumber, mClearPhoneNumber);
        showClearWhileText(mVfCode, mClearVfCode);
        // Called last, so anything it sets in the fields finds bound views and their text watchers
        // already in place.
        mViewModel.init();
    }

    /**
     * Shows the clear icon while the field has text and hides it when it is empty. Until the text
     * first changes, the icon keeps its layout visibility.
     */
    private void showClearWhileText(EditText editText, ImageView clear) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Kept so a recreated screen refills the number (read back in VfCodeViewModel.init).
        YqlMemoryUtils.getInstance().putData("key_vf_code_phone_number", getPhoneNumber());
    }

    public VerificationCodeLoginViewData getViewData() {
        return mViewData;
    }

    public VfCodeViewModel getViewModel() {
        return mViewModel;
    }

    public boolean ismAgreement() {
        return mAgreementChecked;
    }

    public void confirmAgreement() {
        // Flips the state and shows the checked or unchecked image to match, so the state and the
        // image stay in step.
        mAgreementChecked = !mAgreementChecked;
        mAgreement.setImageResource(mAgreementChecked ? R.mipmap.check : R.mipmap.un_check);
    }

    public String getPhoneNumber() {
        return mPhoneNumber.getText().toString().trim();
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber.setText(phoneNumber);
    }

    public String getVfCode() {
        return mVfCode.getText().toString().trim();
    }

    public void clearPhoneNumber() {
        mPhoneNumber.setText("");
    }

    public void clearVfCode() {
        mVfCode.setText("");
    }

    public void setCountDownSecond(int second) {
        // Kept so a recreated screen resumes the countdown (read back in VfCodeViewModel.init).
        YqlMemoryUtils.getInstance().putData("key_vf_code_time", System.currentTimeMillis() + second * 1000L);
        // The button is disabled while the countdown runs and re-enabled only by
        // hideCountDownSecond.
        mSend.setEnabled(false);
        mSend.setText(getString(R.string.resend_after_second, second));
    }

    public void hideCountDownSecond() {
        mSend.setEnabled(true);
        mSend.setText(R.string.get_verification_code);
    }
}
