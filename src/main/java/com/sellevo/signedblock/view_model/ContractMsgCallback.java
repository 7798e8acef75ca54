/*
 * Receives one page of the message list requested by ContractMsgFragmentViewModel.getList, passes
 * the reported message count to MainActivity, and hands the rows to AdapterUtils for the
 * fragment's adapter. The fields hold the request's page number, view data, dialog and trigger
 * type so that onFinish can undo the loading state the request started: it dismisses the dialog,
 * stops the refresh indicator for type 1 and reports a failed later page to the adapter.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

import java.util.List;

class ContractMsgCallback extends RxCallback<MessageListBean> {
    final ContractMsgFragmentViewModel viewModel;
    final MessageAdapter adapter;
    final int pageNo;
    final ContractMsgViewData viewData;
    final BaseDialog dialog;
    /**
     * Set to 1 by ContractMsgFragmentViewModel.refresh and to 0 by init; only 1 makes onFinish
     * stop the refreshing indicator.
     */
    final int type;

    ContractMsgCallback(
            ContractMsgFragmentViewModel viewModel,
            Activity activity,
            MessageAdapter adapter,
            int pageNo,
            ContractMsgViewData viewData,
            BaseDialog dialog,
            int type) {
        super(activity);
        this.viewModel = viewModel;
        this.adapter = adapter;
        this.pageNo = pageNo;
        this.viewData = viewData;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onSuccess(MessageListBean bean, String msg) {
        // A null body counts as zero messages and an empty page, so setMsgCount still receives 0
        // and AdapterUtils is still called with a null list.
        int messageCount = bean == null ? 0 : bean.messageCount;
        FragmentActivity activity = viewModel.mFragment.getLifecycleActivity();
        // Only a MainActivity host receives the count; any other host activity skips this step.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setMsgCount(messageCount);
        }
        List<MessageBean> listData = bean == null ? null : bean.messageList;

        AdapterUtils.setEmptyView(viewModel.mFragment.getContext(), adapter, pageNo,
                R.layout.view_empty_message);
        AdapterUtils.refreshData(adapter, listData, viewData.pageSize, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);

        if (dialog != null) {
            dialog.dismiss();
        }

        if (type == 1) {
            viewModel.mFragment.setRefreshing(false);
        }

        // A failure on page 1 leaves load-more alone; for pageNo 2 or higher, loadMoreFail tells
        // the adapter that the extra page did not load.
        if (pageNo > 1 && hasError) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }
}
