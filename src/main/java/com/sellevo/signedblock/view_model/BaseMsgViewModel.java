/*
 * Subclasses implement the six abstract operations and call the two helpers once their requests
 * answer. Both helpers reach the screen only through the fragment passed to the constructor, which
 * is kept for the view model's whole life.
 */
package com.sellevo.signedblock.view_model;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.fragment.BaseMsgFragment;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.List;

/**
 * Shared part of the message-list view models of the fragments: the operations the list offers,
 * the unread badge of MainActivity and applying a page to the list.
 */
public abstract class BaseMsgViewModel {

    private final BaseMsgFragment mHost;

    public BaseMsgViewModel(BaseMsgFragment fragment) {
        mHost = fragment;
    }

    public abstract void init();

    public abstract void refresh();

    public abstract void flagAllReaded();

    public abstract void clearAll();

    public abstract void flagReaded(MessageBean bean);

    public abstract void deleteMsg(MessageBean bean);

    /**
     * Has MainActivity, when it hosts the list, count its unread messages again.
     */
    public void refreshUnreadCount() {
        // Any other host, or a null activity, fails the instanceof test, so the count is then left
        // as it is.
        if (mHost.getLifecycleActivity() instanceof MainActivity) {
            ((MainActivity) mHost.getLifecycleActivity()).refreshUnreadMsgCount();
        }
    }

    /**
     * Page 1 replaces the list, later pages append; releadType 1 (pull-to-refresh) also stops the
     * refresh indicator.
     */
    public void updateListView(MessageAdapter adapter, int pageNum, List<MessageBean> list, SystemMsgViewData viewData, int releadType) {
        // isRequest and mRefreshing are reset before the page is applied, whatever releadType is.
        viewData.isRequest = false;
        viewData.mRefreshing.set(false);
        AdapterUtils.setEmptyView(mHost.getContext(), adapter, pageNum, R.layout.view_empty_message);
        AdapterUtils.refreshData(adapter, list, viewData.pageSize, pageNum);
        // Other releadType values leave the fragment's refresh indicator as it is, even though
        // mRefreshing was cleared for every type above.
        if (releadType == 1) {
            mHost.setRefreshing(false);
        }
    }
}
