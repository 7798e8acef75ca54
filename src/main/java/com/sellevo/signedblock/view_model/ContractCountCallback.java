/*
 * Stores the contract-count reply on the fragment's view data and asks the fragment to redraw its
 * counts.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.ContractCount;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.CommonUtils;

class ContractCountCallback extends RxCallback<ContractCount> {

    final HomeFgViewModel viewModel;
    ContractCountCallback(HomeFgViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(ContractCount contractCount, String msg) {
        // The value is assigned before the check, so an empty reply still replaces the previous
        // count; only the redraw is skipped.
        viewModel.mFragment.getViewData().mContractCount = contractCount;
        if (!CommonUtils.isEmpty(viewModel.mFragment.getViewData().mContractCount)) {
            viewModel.mFragment.setContractCount();
        }
    }
}
