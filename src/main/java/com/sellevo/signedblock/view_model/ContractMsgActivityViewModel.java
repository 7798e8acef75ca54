/*
 * Loads and updates the message list of a contract-message screen. Each network call encrypts its
 * request body on the shared single-thread pool, then switches to the UI thread. It issues the Rx
 * request only if the activity is not destroyed. The page size lives in the activity's view data;
 * init and refresh both load page 1 and differ only in whether the refresh indicator is cleared.
 * Status changes, 1 for read and 2 for delete or clear, go through ProtocolUtils.setMessageStatus.
 * Bulk changes reload page 1, while single-message changes patch the adapter in place.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.ContractMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBodyNew;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

import java.util.List;

public class ContractMsgActivityViewModel {
    private String TAG = "ContractMsgViewModel";
    /**
     * Host activity; supplies the view data, adapter and refresh state to all callbacks.
     */
    ContractMessageActivity mActivity;

    public ContractMsgActivityViewModel(ContractMessageActivity contractMessageActivity) {
        mActivity = contractMessageActivity;
    }


    /**
     * Loads page 1 with no dialog and type 0, so no refresh indicator is cleared. companyId is
     * copied from the launch intent afterwards, and getList does not read it.
     */
    public void init() {
        getList(null, 0, 1);
        mActivity.getViewData().companyId = mActivity.getIntent().getStringExtra("companyId");
    }


    /**
     * Pull-to-refresh entry: the same first-page load as init, but type 1 makes onFinish stop the
     * refresh indicator.
     */
    public void refresh() {
        getList(null, 1, 1);
    }


    /**
     * dialog, when given, is dismissed when the request ends. Type 1 marks a pull-to-refresh.
     * pageNo starts at 1, and pages above 1 report load-more failure to the adapter.
     */
    public void getList(BaseDialog dialog, int type, int pageNo) {
        MessageAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ContractMsgViewData viewData = mActivity.getViewData();
            GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new QueryMsgListBodyNew("1.0",
                            viewData.pageSize, pageNo)
            );
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().queryMsgList(body).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<MessageListBean>(mActivity) {
                                @Override
                                public void onSuccess(MessageListBean detail, String msg) {
                                    // A null response counts as zero messages and an empty page
                                    // rather than as a failure.
                                    int count = detail == null ? 0 : detail.messageCount;
                                    // The cast through Object lets this check compile whatever the
                                    // class relation; it passes only when the runtime object is a
                                    // MainActivity.
                                    if ((Object) mActivity instanceof MainActivity) {
                                        ((MainActivity) (Object) mActivity).setMsgCount(count);
                                    }
                                    List<MessageBean> messageList = detail == null ? null : detail.messageList;
                                    // The empty view and the data update both get pageNo and
                                    // pageSize, passed through unchanged from the request.
                                    AdapterUtils.setEmptyView(mActivity.getContext(), adapter, pageNo, R.layout.view_empty_message);
                                    AdapterUtils.refreshData(adapter, messageList, viewData.pageSize, pageNo);
                                }

                                @Override
                                public void onFinish(boolean isError) {
                                    // Cleanup is keyed on isError, so it covers a failed request
                                    // as well as a successful one.
                                    super.onFinish(isError);
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                    if (type==1){
                                        mActivity.setRefreshing(false);
                                    }
                                    // Only later pages report load-more failure; a failed first
                                    // page from init or refresh leaves the adapter's load-more
                                    // state alone.
                                    if (pageNo > 1 && isError && adapter != null) {
                                        adapter.loadMoreFail();
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * Fetches one approval by number and, on success, opens the contract view with its file path,
     * approval id and seal approval data.
     */
    public void getApprovalDetail(String approvalNo) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new ProofReportBody(approvalNo));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getApprovalDetail(body).compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<ApprovalDetailResult>(mActivity) {
                                @Override
                                public void onSuccess(ApprovalDetailResult detail, String msg) {
                                    AppvovalYqlIntentUtils.intentStartContract(null, mActivity, detail.getFilePath(), detail.getApprovalId(), 1, detail.getSealApproval(), "", "");

                                }
                            });
                }
            });


        });
    }

    /**
     * 将所有消息设为已读（状态 1）
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mActivity,mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        // The wait dialog is passed to ProtocolUtils and not dismissed here; a null id targets
        // every message, and on success page 1 is reloaded to show the new state.
        ProtocolUtils.setMessageStatus(dialog, mActivity, 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refresh();
            }
        });
    }



    /**
     * 清空所有消息（状态 2）
     */
    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mActivity,mActivity.getString(R.string.clearing));
        dialog.showDialog();
        // Same flow as flagAllReaded but with status 2, then page 1 is reloaded.
        ProtocolUtils.setMessageStatus(dialog, mActivity, 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refresh();
            }
        });
    }


    /**
     * Marks one message read without a dialog and patches the adapter in place instead of
     * reloading.
     */
    public void flagReaded(MessageBean item) {
        ProtocolUtils.setMessageStatus(null, mActivity, 1, item.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                MessageAdapter adapter = mActivity.getAdapter();
                // The item is looked up again after the call returns, since the list may have
                // changed meanwhile; -1 means the item is gone and nothing is updated.
                int position = adapter.getData().indexOf(item);
                if (position >= 0) {
                    adapter.getItem(position).ifRead = 1;
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * No-op unless the host is a MainActivity, which then handles it in refreshUnreadMsgCount.
     */
    public void refreshUnreadCount() {
        if ((Object) mActivity instanceof MainActivity) {
            ((MainActivity) (Object) mActivity).refreshUnreadMsgCount();
        }
    }

    public void deleteMsg(MessageBean item) {
        WaitDialog dialog = new WaitDialog(mActivity,mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        // Status 2 with this item's id deletes only this message. On success the unread count is
        // refreshed before the row is removed, and a row no longer in the adapter is skipped.
        ProtocolUtils.setMessageStatus(dialog, mActivity, 2, item.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshUnreadCount();
                MessageAdapter adapter = mActivity.getAdapter();
                int position = adapter.getData().indexOf(item);
                if (position >= 0) {
                    adapter.remove(position);
                }
            }
        });
    }

}
