/*
 * Receives the home system-message counts for MineViewModel, stores the system and contract counts
 * in the fragment's view data, and asks the fragment to update its red dot.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.view_data.MineViewData;

class SystemMessageCallback extends RxCallback<HomeSystemMessageBean> {
    final MineViewModel model;

    SystemMessageCallback(MineViewModel model, Activity lifecycleActivity) {
        super(lifecycleActivity);
        this.model = model;
    }

    @Override
    public void onSuccess(HomeSystemMessageBean homeSystemMessageBean, String
            message) {
        MineViewData viewData = this.model.mFragment.getViewData();
        viewData.systemMessageCount = homeSystemMessageBean.getSystemCount();
        viewData.contractCount = homeSystemMessageBean.getContractCount();
        // The unread total is the sum of the two counts; for example, 2 system and 5 contract
        // messages give 7.
        this.model.mFragment.getViewData().messageCount = viewData.systemMessageCount + viewData.contractCount;
        this.model.mFragment.setRedDotMessage();
    }
}
