/*
 * Shows the contract name, signing body and signatories for a final check, then either sends the
 * contract or asks for seal-use approval. SealConfirmDetailViewModel is created in initData and
 * works on mViewData, which it reaches through getViewData. It then calls refreshAllView to redraw
 * the labels. Both buttons hand straight to the view model, which does all the network work.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.view_data.SealConfirmDetailViewData;
import com.sellevo.signedblock.view_model.SealConfirmDetailViewModel;

/**
 * Last look at a contract before it is sent for signing (SealConfirmDetailViewModel.submitData),
 * or before its seal use is submitted for approval (sealApplyFor) when the screen is opened for
 * that.
 */
public class SealConfirmDetailActivity extends BaseActivity {
    /**
     * Written by the view model and read only by refreshAllView; it is the one place this screen
     * keeps its state.
     */
    private final SealConfirmDetailViewData mViewData = new SealConfirmDetailViewData();
    private SealConfirmDetailViewModel mViewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_confirm_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.seal_confirm_title);
    }

    @Override
    protected void initData() {
        mViewModel = new SealConfirmDetailViewModel(this);
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_seal_submit).setOnClickListener(v -> mViewModel.submitData());
        findViewById(R.id.seal_confirm_tv_apply_for).setOnClickListener(v -> mViewModel.sealApplyFor());
    }

    /**
     * Lets the view model fill the fields that refreshAllView then shows.
     */
    public SealConfirmDetailViewData getViewData() {
        return mViewData;
    }

    public void refreshAllView() {
        ((TextView) findViewById(R.id.seal_confirm_tv_contract_name)).setText(mViewData.contractName);
        ((TextView) findViewById(R.id.seal_confirm_tv_main_body)).setText(
                mViewData.mSignMainBean == null ? "" : mViewData.mSignMainBean.getName());
        // Each signatory becomes one "name mobile" line, and the final newline is trimmed away; an
        // empty list leaves the label blank.
        StringBuilder signatories = new StringBuilder();
        for (MainPartViewBean bean : mViewData.signatoryList) {
            signatories.append(bean.getName()).append(' ').append(bean.getMobile()).append('\n');
        }
        ((TextView) findViewById(R.id.seal_confirm_tv_signatory)).setText(signatories.toString().trim());
        // The seal-use approval is offered to a company's contract opened for approval.
        findViewById(R.id.seal_confirm_tv_apply_for).setVisibility(
                mViewData.isSubmitApproval && mViewData.mType == 2 ? View.VISIBLE : View.GONE);
    }
}
