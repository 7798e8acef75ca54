/*
 * Turns the contract message screen's user events into view model calls on the held activity.
 * Refresh and load-more drive paging. The clear row, the mark-all-read row, the confirm dialog and
 * the long-press popup all arrive at the one onClick and are told apart by view id. Row taps and
 * row buttons come through the adapter callbacks. A row shows as read only after its mark-read or
 * open call reports success, and the unread count is then asked for again.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ContractMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

/**
 * Routes pull-to-refresh, load-more, click, item-child click and long-press events from the
 * contract message screen to the activity's view model. Every handler reads adapter, view data and
 * view model from the activity on each call.
 */
public class ContractMsgEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Log tag, used only by onLoadMoreRequested.
     */
    private final String TAG = "ContractMsgEventProcessor";
    /**
     * Set once in the constructor and never reassigned. Every handler reaches the adapter, view
     * data and view model through it.
     */
    private ContractMessageActivity mActivity;

    public ContractMsgEventProcessor(ContractMessageActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing the adapter first means the list starts empty while the refresh runs. The empty
        // view is hidden so it does not show during that wait.
        MessageAdapter mAdapter = mActivity.getAdapter();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getEmptyView() != null) {
            mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        // The reload starts only after the local list has been emptied and redrawn.
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d(TAG, "onLoadMoreRequested:");
        ContractMsgViewData data = mActivity.getViewData();
        // The next page number comes from how many rows are already loaded, using integer
        // division. For example, 20 rows with pageSize 10 gives 20 / 10 + 1 = 3. pageSize must not
        // be 0.
        int currentPage = data.mDatas.size() / data.pageSize + 1;
        // getList gets null and 0 as they stand, plus the computed page. With no rows loaded it
        // asks for page 0 / pageSize + 1 = 1.
        mActivity.getViewModel().getList(null, 0, currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the confirm button of the ConfirmDialog opened below, because that dialog
            // gets this processor as its listener. The clear-all request is sent only when there
            // is at least one message.
            case R.id.dialog_confirm_tv_confirm:
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().clearAll();
                }
                break;
            // Mark-all-read follows the same rule as clear-all: nothing is sent for an empty list.
            case R.id.message_ll_all_readed:
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().flagAllReaded();
                }
                break;
            case R.id.message_ll_clear:
                new ConfirmDialog(mActivity, 1, this).showDialog();
                break;
            case R.id.pop_msg_operate_tv_delete:
                // The popup buttons carry their message in tag R.id.obj. Without a tag the click
                // returns without sending any request.
                MessageBean deleteBean = (MessageBean) v.getTag(R.id.obj);
                if (deleteBean == null) {
                    return;
                }
                mActivity.getViewModel().deleteMsg(deleteBean);
                break;
            case R.id.pop_msg_operate_tv_flag_readed:
                MessageBean readBean = (MessageBean) v.getTag(R.id.obj);
                if (readBean == null) {
                    return;
                }
                mActivity.getViewModel().flagReaded(readBean);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The message is read once here and captured by the callbacks below, so they update this
        // same object whenever they fire.
        MessageBean item = (MessageBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.contract_msg_cl_item:
                // Type 44 only marks the message read. Type 28 also loads the approval detail. Any
                // other type opens the message screen instead. In every branch the local ifRead
                // flag and the unread count change only in the success callback.
                if (item.getMessageType() == 44) {
                    ProtocolUtils.setMessageStatus(null, mActivity, 1, item.id, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            item.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            //刷新首页未读消息数
                            mActivity.getViewModel().refreshUnreadCount();
                        }
                    });
                } else if (item.getMessageType() == 28) {
                    // The approval detail request is sent before the mark-read call and does not
                    // wait for its result.
                    mActivity.getViewModel().getApprovalDetail(item.getContractId());
                    ProtocolUtils.setMessageStatus(null, mActivity, 1, item.id, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            item.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            //刷新首页未读消息数
                            mActivity.getViewModel().refreshUnreadCount();
                        }
                    });
                } else {
                    // The same read-update callback goes to intentStartMsg. The row turns read
                    // only if that helper calls onSuccess.
                    YqlIntentUtils.intentStartMsg(mActivity, item, 1, new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            item.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            //刷新首页未读消息数
                            mActivity.getViewModel().refreshUnreadCount();
                        }


                    });
                }

                break;
            // The row's own delete and mark-read buttons act at once, with no confirmation dialog,
            // unlike clear-all.
            case R.id.item_msg_btn_delete:
                mActivity.getViewModel().deleteMsg(item);
                break;
            case R.id.item_msg_btn_flag_readed:
                mActivity.getViewModel().flagReaded(item);
                break;
        }

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup is placed at the last raw touch point taken from the activity. Returning true
        // consumes the long press.
        mActivity.setInterceptTouch();
        // setInterceptTouch is called on the activity first. The message is then taken from the
        // activity's adapter at the pressed position. This processor is the popup's listener, so
        // the popup's delete and mark-read buttons land in onClick.
        new MsgOperatePop(mActivity.getContext(), mActivity.getTouchRawX(),
                mActivity.getTouchRawY(), view, this, mActivity.getAdapter().getItem(position));
        return true;
    }
}
