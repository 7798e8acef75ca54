/*
 * getList builds an encrypted body that holds only the group id and subscribes a new
 * ContractHistoryFileListCallback, which applies the answer to the activity's adapter.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import com.sellevo.signedblock.activity.business_negotiation.ContractHistoryFileListActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.business_negotiation.GroupIdBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

/**
 * Loads the contract file versions of a negotiation group into the screen's list.
 */
public class ContractHistoryFileListViewModel {
    ContractHistoryFileListActivity mActivity;

    public ContractHistoryFileListViewModel(ContractHistoryFileListActivity activity) {
        mActivity = activity;
    }

    /**
     * type 1 is a pull-to-refresh (its spinner stops when the answer comes).
     */
    public void getList(int type, int pageNo) {
        // pageNo is not in the body, so the request is the same for every page; pageNo only tells
        // the callback how to apply the answer.
        GlobalBody body = CustomEncryptUtil.customEncrypt(new GroupIdBody(mActivity.getViewData().groupId));
        RxManager.getMethod().getContractHistoryFileList(body).compose(RxUtil.schedulers(mActivity))
                .subscribe(new ContractHistoryFileListCallback(this, mActivity, mActivity.getAdapter(), pageNo, type));
    }
}
