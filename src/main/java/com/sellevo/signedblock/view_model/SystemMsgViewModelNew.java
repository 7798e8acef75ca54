/*
 * Runs the same message-list logic as SystemMsgViewModel, but it is bound to SystemMessageActivity
 * and has its own updateListView and refreshUnreadCount. Pages of messages for the activity's
 * message type are fetched with an encrypted request and merged into the adapter. Status calls
 * mark or delete one message or all of them. Each single-message success, and each completed list
 * load, also refreshes the unread badge through MainActivity. init and refresh both load page 1.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SystemMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgViewModelNew {
    SystemMessageActivity mActivity;

    public SystemMsgViewModelNew(SystemMessageActivity activity) {
        mActivity = activity;
    }

    public void init() {
        getList(0, 1);
    }

    public void refresh() {
        getList(1, 1);
    }

    /**
     * Builds the encrypted body on a pool thread, then sends the request from the UI thread only
     * while the activity is alive. Each outcome resets isRequest and mRefreshing, either in
     * updateListView or in onError.
     */
    public void getList(int releadType, int pageNum) {
        MessageAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            SystemMsgViewData viewData = mActivity.getViewData();
            // 获取推送消息

            GlobalBody body = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", mActivity.getMsgType(), viewData.pageSize, pageNum));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager
                        .getMethod()
                        .queryMsgList(body)
                        .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<MessageListBean>(mActivity) {
                    @Override
                    public void onSuccess(MessageListBean result, String msg) {
                        refreshUnreadCount();
                        // A missing message list still goes through updateListView, so page 1 is
                        // cleared and the flags are reset.
                        if (result.messageList == null) {
                            updateListView(adapter, pageNum, new ArrayList<>(), viewData);
                        } else {
                            updateListView(adapter, pageNum, result.messageList, viewData);
                        }
                    }

                    @Override
                    public void onSuccessDataEmpty() {
                        refreshUnreadCount();
                        updateListView(adapter, pageNum, new ArrayList<>(), viewData);
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the list keeps its content; only the flags are reset and the
                        // tip is shown.
                        super.onError(msg);
                        viewData.isRequest = false;
                        viewData.mRefreshing.set(false);
                        mActivity.showTip();
                    }
                });

            });
        });
    }

    // 第一页替换列表内容，后续页追加
    private void updateListView(MessageAdapter adapter, int pageNum, List<MessageBean> list, SystemMsgViewData viewData) {
        // The flags are reset first, so the screen leaves its loading and refreshing state on each
        // success. Example: page 1 with 20 messages replaces the list with those 20, and a later
        // page 2 with 5 more leaves 25.
        viewData.isRequest = false;
        viewData.mRefreshing.set(false);
        if (pageNum == 1) {
            adapter.getData().clear();
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Status code 1 with a null id applies to all messages; on success the dialog is dismissed
     * here and page 1 is reloaded.
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {

                dialog.dismiss();
                refresh();
            }
        });
    }

    /**
     * Sends code 2 with a null id and follows the same flow as flagAllReaded: dismiss the dialog,
     * then reload page 1.
     */
    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.clearing));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                refresh();
            }
        });
    }

    /**
     * Marks one message read without a dialog. On success the badge is refreshed, and the matching
     * adapter item, found by indexOf using equals, gets ifRead = 1 in place; a missing item is
     * skipped.
     */
    public void flagReaded(MessageBean bean) {
        ProtocolUtils.setMessageStatus(null, mActivity, 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshUnreadCount();
                MessageAdapter adapter = mActivity.getAdapter();
                int position = adapter.getData().indexOf(bean);

                if (position>=0){
                    MessageBean item = adapter.getItem(position);
                    item.ifRead = 1;
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Sends code 2 with the message id. On success the badge is refreshed and the item is removed
     * from the adapter if it is still present.
     */
    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshUnreadCount();
                int index = mActivity.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mActivity.getAdapter().remove(index);
                }
            }
        });
    }

    public void refreshUnreadCount() {
        // The badge is on the main screen, which stays open below this one.
        MainActivity main = MainActivity.getInstance();
        // A null instance skips the badge update.
        if (main != null) {
            main.refreshUnreadMsgCount();
        }
    }

}
