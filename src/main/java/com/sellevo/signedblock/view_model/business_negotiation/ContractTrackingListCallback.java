/*
 * Handles the answer to SetContractTrackingViewModel's tracking list request: both lists in the
 * screen's view data are rebuilt from the response, then refreshAllView redraws them.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.app.Activity;

import com.sellevo.signedblock.bean.result.SetContractTrackingBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.view_data.business_negotiation.SetContractTrackingViewData;

import java.util.List;

/**
 * The saved tracking items: contract items (type 1) and payment collection (type 2) go to their
 * lists, then the screen shows them.
 */
class ContractTrackingListCallback extends RxCallback<List<SetContractTrackingBean>> {
    final SetContractTrackingViewModel viewModel;

    ContractTrackingListCallback(final SetContractTrackingViewModel viewModel, final Activity context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<SetContractTrackingBean> list, String msg) {
        SetContractTrackingViewData viewData = viewModel.mActivity.getViewData();
        // Both lists are cleared even for a null response, so a null answer shows no items rather
        // than old ones.
        viewData.setContractTrackingBeanList.clear();
        viewData.netBackEventTrackingBeanList.clear();
        if (list != null) {
            for (SetContractTrackingBean bean : list) {
                // Only type 2 goes to the payment list. Every other type goes to the contract
                // list, not just 1, so a type 3 item shows among the contract items.
                if (bean.type == 2) {
                    viewData.netBackEventTrackingBeanList.add(bean);
                } else {
                    viewData.setContractTrackingBeanList.add(bean);
                }
            }
        }
        viewModel.mActivity.refreshAllView();
    }
}
