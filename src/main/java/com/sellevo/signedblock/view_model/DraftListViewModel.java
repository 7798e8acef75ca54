/*
 * Copies the draft-list filters from the activity's launching intent into its view data, then
 * requests pages of contracts. Each request body is encrypted on a pool thread and sent from the
 * UI thread, and DraftListCallback fills the activity's adapter and clears the loading state.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.activity.sign.DraftListActivity;
import com.sellevo.signedblock.body.ContractListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.DraftListViewData;

public class DraftListViewModel {
    DraftListActivity mActivity;

    public DraftListViewModel(DraftListActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();

        mActivity.getViewData().mainId = intent.getStringExtra("mainId");
        mActivity.getViewData().title = intent.getStringExtra("title");
        mActivity.getViewData().queryType = intent.getIntExtra("queryType", 0);
        // Missing extras default to 0 for the integer filters and to null for mainId and title.
        mActivity.getViewData().type = intent.getIntExtra("type", 0);

        // A type of 1 clears mainId, so the request is built without it even when the intent
        // supplied one.
        if (mActivity.getViewData().type == 1) {
            mActivity.getViewData().mainId = null;
        }

        mActivity.getViewData().status = intent.getIntExtra("status", 0);

        // The first page is requested with type 1, so the callback clears the refreshing
        // indicator. refreshAllView runs right away, before any response arrives.
        getList(1, 1);
        mActivity.refreshAllView();
    }

    public void refreshData(int type) {
        getList(type, 1);
    }

    public void getList(int type, int pageNo) {
        // viewData is the activity's live object and is read on the pool thread, so the request
        // uses the field values present when the body is built.
        DraftListViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new ContractListBody("", "", viewData.strSignatory,
                            viewData.mainId, "", "", viewData.queryType, viewData.status, viewData.type
                            , pageNo, viewData.mPageSize));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // If the activity is destroyed while the body is being built, no request is sent.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().getContractList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new DraftListCallback(this, mActivity, viewData, type, pageNo));
            });
        });
    }
}
