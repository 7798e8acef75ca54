/*
 * Receives one page of drafts requested by DraftListViewModel.getList. It logs each entry's extra
 * JSON and loads the rows into the activity's adapter with the empty layout. onFinish stops the
 * refreshing indicator for type 1 requests and reports a failed later page to the adapter. It
 * reaches the activity and adapter through viewModel.mActivity when the response arrives.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.DraftListViewData;

import java.util.List;

class DraftListCallback extends RxCallback<List<ContractListBean>> {
    final DraftListViewModel viewModel;
    final DraftListViewData viewData;
    /**
     * Set to 1 by DraftListViewModel.init, and to whatever refreshData was given otherwise; only 1
     * clears the refreshing indicator.
     */
    final int type;
    final int pageNo;

    DraftListCallback(
            DraftListViewModel viewModel,
            Activity activity,
            DraftListViewData viewData,
            int type,
            int pageNo) {
        super(activity);
        this.viewModel = viewModel;
        this.viewData = viewData;
        this.type = type;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccess(List<ContractListBean> data, String msg) {
        for (ContractListBean contract : data) {
            LogUtils.d("草稿str json" + contract.getExJson());
        }

        // Page 1 replaces the rows, later pages are appended.
        AdapterUtils.setEmptyView(viewModel.mActivity, viewModel.mActivity.getAdapter(), pageNo, R.layout.empty_clock_record_list);
        // The page size comes from the same view data used to build the request, so AdapterUtils
        // compares the row count against the size that was actually asked for.
        AdapterUtils.refreshData(viewModel.mActivity.getAdapter(), data, viewData.mPageSize, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);

        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }

        // An error on page 1 leaves the adapter alone. For pageNo 2 or more, loadMoreFail is
        // called if the activity still has an adapter.
        if (pageNo > 1 && hasError && viewModel.mActivity.getAdapter() != null) {
            viewModel.mActivity.getAdapter().loadMoreFail();
        }
    }
}
