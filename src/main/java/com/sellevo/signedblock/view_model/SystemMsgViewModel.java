/*
 * Drives a fragment's message list: it fetches pages of messages for the fragment's message type,
 * changes message status on the server, then updates the list and the unread count. init and
 * refresh both load page 1, passing 0 or 1 as releadType to the inherited updateListView. Bulk
 * actions reload the list after success, while single-message actions change the adapter in place.
 * The list and unread-count updates come from BaseMsgViewModel.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.SystemMessageFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.ArrayList;

public class SystemMsgViewModel extends BaseMsgViewModel {
    SystemMessageFragment mFragment;

    public SystemMsgViewModel(SystemMessageFragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    public void init() {
        getList(0, 1);
    }

    public void refresh() {
        getList(1, 1);
    }

    /**
     * The encrypted request body is built on a pool thread; the request starts from the UI thread
     * only if the fragment's activity still exists and is not destroyed.
     */
    public void getList(int releadType, int pageNum) {
        MessageAdapter adapter = mFragment.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            SystemMsgViewData viewData = mFragment.getViewData();
            // 获取推送消息

            GlobalBody body = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", mFragment.getMsgType(), viewData.pageSize, pageNum));

            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getLifecycleActivity() == null || mFragment.getLifecycleActivity().isDestroyed()) {
                    return;
                }
                RxManager
                        .getMethod()
                        .queryMsgList(body)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).subscribe(new RxCallback<MessageListBean>(mFragment.getLifecycleActivity()) {
                    @Override
                    public void onSuccess(MessageListBean result, String msg) {
                        refreshUnreadCount();
                        // A null result or a null message list is passed on as an empty list, the
                        // same as onSuccessDataEmpty does.
                        if (result==null||result.messageList == null) {
                            updateListView(adapter, pageNum, new ArrayList<>(), viewData, releadType);
                        } else {
                            updateListView(adapter, pageNum, result.messageList, viewData, releadType);
                        }
                    }

                    @Override
                    public void onSuccessDataEmpty() {
                        refreshUnreadCount();
                        updateListView(adapter, pageNum, new ArrayList<>(), viewData, releadType);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the request and refresh flags are reset and the fragment
                        // shows its tip; the list is not touched.
                        super.onError(msg);
                        viewData.isRequest = false;
                        viewData.mRefreshing.set(false);
                        mFragment.showTip();
                    }
                });

            });
        });
    }

    /**
     * Marks every message as read with status code 1 and a null id, then reloads page 1 on
     * success. The other status calls follow the same pattern: clearAll sends 2 with a null id,
     * deleteMsg sends 2 with one id, and flagReaded sends 1 with one id.
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getLifecycleActivity(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refresh();
            }
        });
    }

    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.clearing));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getLifecycleActivity(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refresh();
            }
        });
    }

    /**
     * No dialog is passed here. On success the local copy is found with indexOf, which compares
     * with equals, and is marked read in place instead of reloading the list; if the list no
     * longer holds it, nothing changes.
     */
    public void flagReaded(MessageBean bean) {
        ProtocolUtils.setMessageStatus(null, mFragment.getLifecycleActivity(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshUnreadCount();
                MessageAdapter adapter = mFragment.getAdapter();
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
     * On success the bean is removed from the adapter by its position; a bean that is already gone
     * from the list is skipped.
     */
    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mFragment.getLifecycleActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getLifecycleActivity(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                refreshUnreadCount();
                int index = mFragment.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mFragment.getAdapter().remove(index);
                }
            }
        });
    }
}
