/*
 * Plain screen for a seal's use-seal approval process. initData starts the view model, which uses
 * getViewData and refreshAllView. The title is set only in refreshAllView, not in initView.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.contract.UseSealApprovalProcessEventProcessor;
import com.sellevo.signedblock.view_data.contract.UseSealApprovalProcessViewData;
import com.sellevo.signedblock.view_model.contract.UseSealApprovalProcessViewModel;

/**
 * The use-seal approval process of a seal, opened from the seal's details.
 */
public class UseSealApprovalProcessActivity extends BaseActivity {
    private final UseSealApprovalProcessViewData mViewData = new UseSealApprovalProcessViewData();
    private final UseSealApprovalProcessViewModel mViewModel = new UseSealApprovalProcessViewModel(this);
    private final UseSealApprovalProcessEventProcessor mProcessor = new UseSealApprovalProcessEventProcessor(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
    }

    public UseSealApprovalProcessViewData getViewData() {
        return mViewData;
    }

    public void refreshAllView() {
        // The title stays blank until this is first called, so whoever loads the data must call it
        // at least once.
        mBaseTvTitle.setText(R.string.use_seal_approval_process);
    }
}
