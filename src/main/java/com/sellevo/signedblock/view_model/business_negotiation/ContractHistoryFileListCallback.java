/*
 * The view model creates one of these for each request and subscribes it. On success the response
 * goes to the adapter as page pageNo, after the empty layout is set. On finish, a type-1 request
 * turns the activity's refresh indicator off.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.business_negotiation.ContractHistoryFileListAdapter;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;

import java.util.List;

/**
 * Callback for one contract history file load. It captures pageNo and type for the request that
 * created it, so each request is handled with its own values.
 */
class ContractHistoryFileListCallback extends RxCallback<List<ContractHistoryFileList>> {
    @Override
    public void onSuccess(List<ContractHistoryFileList> responseData, String msg) {
        // The empty view and the refresh both get the same pageNo, so they treat this response as
        // the same page.
        AdapterUtils.setEmptyView(viewModel.mActivity, adapter, pageNo, R.layout.empty_clock_record_list);
        AdapterUtils.refreshData(adapter, responseData, Integer.MAX_VALUE, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        // super runs first, so the base class's own finishing steps happen whatever the type.
        super.onFinish(hasError);
        // Only type 1 clears the activity's refreshing state. Other types leave that state as it
        // is.
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }
    }

    /**
     * 1 marks a pull-to-refresh; other values are plain loads that do not own the refresh
     * indicator.
     */
    final int type;
    final ContractHistoryFileListAdapter adapter;
    /**
     * Kept from the request, so a response that arrives late is still applied as the page it was
     * asked for.
     */
    final int pageNo;
    final ContractHistoryFileListViewModel viewModel;
    ContractHistoryFileListCallback(final ContractHistoryFileListViewModel viewModel, final Activity context, final ContractHistoryFileListAdapter adapter, final int pageNo, final int type) {
        super(context);
        this.viewModel = viewModel;
        this.adapter = adapter;
        this.pageNo = pageNo;
        this.type = type;
    }
}
