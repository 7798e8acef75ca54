/*
 * Minimal view model for the use-seal approval screen: init calls getViewData and getIntent,
 * discards both results, then asks the activity to redraw everything.
 */
package com.sellevo.signedblock.view_model.contract;

import com.sellevo.signedblock.activity.contract.UseSealApprovalProcessActivity;

public class UseSealApprovalProcessViewModel {
    private UseSealApprovalProcessActivity mActivity;

    public UseSealApprovalProcessViewModel(UseSealApprovalProcessActivity activity) {
        mActivity = activity;
    }

    public void init() {
        mActivity.getViewData();
        mActivity.getIntent();
        mActivity.refreshAllView();
    }
}
