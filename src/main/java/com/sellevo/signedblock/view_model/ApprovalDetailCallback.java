/*
 * Handles the approval-detail response requested by ContractMsgFragmentViewModel.getApprovalDetail
 * by opening the contract screen with the returned file path, approval id and seal approval value.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;

class ApprovalDetailCallback extends RxCallback<ApprovalDetailResult> {
    final ContractMsgFragmentViewModel viewModel;

    ApprovalDetailCallback(ContractMsgFragmentViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(ApprovalDetailResult data, String msg) {
        // The activity is read from the fragment when the response arrives, not taken from the one
        // given to the constructor.
        AppvovalYqlIntentUtils.intentStartContract(null, viewModel.mFragment.getLifecycleActivity(),
                data.getFilePath(), data.getApprovalId(), 1, data.getSealApproval(), "", "");
    }
}
