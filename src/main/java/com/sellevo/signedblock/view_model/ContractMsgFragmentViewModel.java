/*
 * Drives the contract message fragment by building encrypted request bodies on a pool thread and
 * then sending them from the UI thread, with callback objects updating the fragment when responses
 * arrive. getList loads a page of messages for the fragment's message type, and getApprovalDetail
 * opens the contract behind a message. The status methods call ProtocolUtils.setMessageStatus,
 * then either reload page 1 or refresh the unread count and patch a single adapter row. The
 * activity, adapter and view data are read through mFragment each time they are needed, not
 * stored.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

public class ContractMsgFragmentViewModel extends BaseMsgViewModel {
    private String TAG = "ContractMsgViewModel";

    /**
     * Package-private so that ContractMsgCallback and ApprovalDetailCallback can reach the
     * fragment when their responses arrive.
     */
    ContractMessageFragment mFragment;

    public ContractMsgFragmentViewModel(ContractMessageFragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    public void init() {
        // Type 0 marks the first load, so the callback does not touch the refreshing indicator.
        // Pages are counted from 1.
        getList(null, 0, 1);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Type 1 makes ContractMsgCallback call setRefreshing(false) once the request finishes.
        getList(null, 1, 1);
    }

    public void getList(BaseDialog dialog, int type, int pageNo) {
        // The adapter is captured on the calling thread, while the view data is read later on the
        // pool thread while the body is built.
        MessageAdapter adapter = mFragment.getAdapter();

        // Building the encrypted body runs on a pool thread instead of the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ContractMsgViewData viewData = mFragment.getViewData();
            GlobalBody requestBody = CustomEncryptUtil.customEncrypt(
                    new QueryMsgListBody("1.0",
                            mFragment.getMsgType(),
                            viewData.pageSize, pageNo));

            // Subscribing moves back to the UI thread, and RxUtil.schedulers receives the current
            // activity.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The activity can go away while the body is being built. In that case no request
                // is sent and no callback is created.
                if (mFragment.getLifecycleActivity() == null || mFragment.getLifecycleActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryMsgList(requestBody)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                        .subscribe(new ContractMsgCallback(this, mFragment.getLifecycleActivity(), adapter, pageNo, viewData, dialog, type));
            });
        });
    }

    /**
     * Follows the same pool-thread then UI-thread hand-off as getList. ApprovalDetailCallback
     * opens the contract screen with the result.
     */
    public void getApprovalDetail(String id) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody requestBody = CustomEncryptUtil.customEncrypt(
                    new ProofReportBody(id));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getLifecycleActivity() == null || mFragment.getLifecycleActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getApprovalDetail(requestBody)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                        .subscribe(new ApprovalDetailCallback(this, mFragment.getLifecycleActivity()));
            });
        });
    }

    public void flagAllReaded() {
        // The wait dialog is shown here and then passed to setMessageStatus along with the
        // request.
        WaitDialog waitDialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.set_in_the));
        waitDialog.showDialog();
        // Uses the same status code 1 as flagReaded, but with a null id instead of one message's
        // id. On success, refresh reloads page 1.
        ProtocolUtils.setMessageStatus(waitDialog, mFragment.getLifecycleActivity(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                refresh();
            }
        });
    }

    public void clearAll() {
        WaitDialog waitDialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.clearing));
        waitDialog.showDialog();
        // Uses the same status code 2 as deleteMsg, but with a null id. On success, refresh
        // reloads the list from page 1.
        ProtocolUtils.setMessageStatus(waitDialog, mFragment.getLifecycleActivity(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                refresh();
            }
        });
    }

    public void flagReaded(MessageBean bean) {
        // No dialog is passed, so marking a single message shows no wait dialog.
        ProtocolUtils.setMessageStatus(null, mFragment.getLifecycleActivity(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                refreshUnreadCount();

                MessageAdapter adapter = mFragment.getAdapter();
                // indexOf looks the bean up by equals. If the list was reloaded or the row removed
                // in the meantime, the result is -1 and nothing changes.
                int index = adapter.getData().indexOf(bean);
                if (index >= 0) {
                    // Only the local row's ifRead is set to 1 and the list redrawn; the page is
                    // not fetched again.
                    adapter.getItem(index).ifRead = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void deleteMsg(MessageBean bean) {
        WaitDialog waitDialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.set_in_the));
        waitDialog.showDialog();
        ProtocolUtils.setMessageStatus(waitDialog, mFragment.getLifecycleActivity(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                refreshUnreadCount();

                // The adapter is read again at success time. A bean that is no longer present
                // gives -1 and is skipped.
                int index = mFragment.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mFragment.getAdapter().remove(index);
                }
            }
        });
    }
}
