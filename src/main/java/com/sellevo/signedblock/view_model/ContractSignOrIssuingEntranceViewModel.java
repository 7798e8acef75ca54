/*
 * Reads one launch extra into the view data and redraws the screen. init writes through
 * getViewData(), so the activity must already have its view data, and a missing signingOrder extra
 * gives 0.
 */
package com.sellevo.signedblock.view_model;

import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;

/**
 * 合同签署或签发入口：reads which entry this is (extra signingOrder) and shows it.
 */
public class ContractSignOrIssuingEntranceViewModel {
    private final ContractSignOrIssuingEntranceActivity mActivity;

    public ContractSignOrIssuingEntranceViewModel(ContractSignOrIssuingEntranceActivity activity) {
        mActivity = activity;
    }

    public void init() {
        mActivity.getViewData().signingOrder = mActivity.getIntent().getIntExtra("signingOrder", 0);
        mActivity.refreshView();
    }
}
