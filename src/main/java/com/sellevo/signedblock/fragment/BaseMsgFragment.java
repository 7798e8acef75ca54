/*
 * initView builds the adapter over the subclass's list and wires every listener to this fragment.
 * From then on each user action becomes a call on the subclass's view model. Subclasses supply
 * getViewModel, getDatas and onLoadMoreRequested, and may override openMessage to handle more
 * message types. Row buttons, toolbar rows and the long-press popup all end in view model calls.
 * The row's read flag is set locally only from the onRead callback.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_model.BaseMsgViewModel;

import java.util.List;

/**
 * A message list of one type (argument "msgType") as a fragment: pull-to-refresh, paging, mark
 * all read, clear all (confirmed), and per row open, mark read and delete (buttons or long-press
 * menu). Subclasses give the view model, the list and how the next page is asked for.
 */
public abstract class BaseMsgFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, View.OnClickListener {

    /**
     * Built in initView and null before it, which getAdapter passes on.
     */
    protected MessageAdapter mAdapter;
    /**
     * Set in initView, so setRefreshing must not be called earlier.
     */
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Subclass factories use this. getMsgType reads the same key.
     */
    protected static Bundle msgTypeArgs(int msgType) {
        Bundle args = new Bundle();
        args.putInt("msgType", msgType);
        return args;
    }

    /**
     * Called on every action, so it must return the same view model each time.
     */
    public abstract BaseMsgViewModel getViewModel();

    /**
     * Read in initView for the adapter, and again on each toolbar tap and dialog confirm for the
     * emptiness checks.
     */
    protected abstract List<MessageBean> getDatas();

    @Override
    protected int getLayout() {
        return R.layout.layout_message_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout = view.findViewById(R.id.message_swipe_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.message_rv);
        mAdapter = new MessageAdapter(getDatas());
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // This fragment implements RequestLoadMoreListener but leaves onLoadMoreRequested to the
        // subclass, which computes the next page.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildLongClickListener(this);
        // Both toolbar rows share onClick with the popup buttons. The ids tell them apart.
        view.findViewById(R.id.message_ll_all_readed).setOnClickListener(this);
        view.findViewById(R.id.message_ll_clear).setOnClickListener(this);
    }

    @Override
    public void fetchData() {
        getViewModel().init();
    }

    public int getMsgType() {
        // Without arguments the type is 0.
        return getArguments() == null ? 0 : getArguments().getInt("msgType");
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        // The list starts empty while the refresh runs, without the empty view.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getEmptyView() != null) {
            mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        getViewModel().refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mark-all-read is skipped for an empty list. The check is made at tap time.
        if (id == R.id.message_ll_all_readed && !getDatas().isEmpty()) {
            getViewModel().flagAllReaded();
        } else if (id == R.id.message_ll_clear) {
            // The emptiness check sits inside the confirm lambda. It sees the list as it is when
            // the user confirms, not when the dialog opened.
            new ConfirmDialog(getLifecycleActivity(), 1, view -> {
                if (!getDatas().isEmpty()) {
                    getViewModel().clearAll();
                }
            }).showDialog();
        } else if (id == R.id.pop_msg_operate_tv_flag_readed) {
            // These ids come from MsgOperatePop, which gets this fragment as its listener. The
            // message is taken from tag R.id.obj and passed on as it is.
            getViewModel().flagReaded((MessageBean) v.getTag(R.id.obj));
        } else if (id == R.id.pop_msg_operate_tv_delete) {
            getViewModel().deleteMsg((MessageBean) v.getTag(R.id.obj));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this fragment's adapter, not from the adapter parameter, at the
        // same position.
        MessageBean item = mAdapter.getItem(position);
        int id = view.getId();
        if (id == R.id.contract_msg_cl_item) {
            openMessage(item);
        } else if (id == R.id.item_msg_btn_flag_readed) {
            getViewModel().flagReaded(item);
        } else if (id == R.id.item_msg_btn_delete) {
            getViewModel().deleteMsg(item);
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        int[] location = new int[2];
        // The popup is anchored at the pressed row's top-left corner on screen, not at the touch
        // point.
        view.getLocationOnScreen(location);
        new MsgOperatePop(getContext(), location[0], location[1], view, this, mAdapter.getItem(position));
        return true;
    }

    /**
     * Type 44 is only marked read; any other type opens its screen and is marked read.
     */
    protected void openMessage(MessageBean item) {
        // Both branches send read status 1 and the same onRead callback. Overrides handle their
        // own types, then fall back here.
        if (item.getMessageType() == 44) {
            ProtocolUtils.setMessageStatus(null, getLifecycleActivity(), 1, item.id, onRead(item));
        } else {
            YqlIntentUtils.intentStartMsg(getLifecycleActivity(), item, 1, onRead(item));
        }
    }

    /**
     * Shows the message as read and has the unread count taken again.
     */
    protected ResultCallback<Object> onRead(MessageBean item) {
        return data -> {
            // Only the item is known here, not its position, so every row is redrawn.
            item.ifRead = 1;
            mAdapter.notifyDataSetChanged();
            getViewModel().refreshUnreadCount();
        };
    }
}
