/*
 * Shows one type of system message as a paged list, on top of BaseMsgFragment. The message type
 * reaches the fragment only through its arguments, set in newInstance. Rows live in the view data;
 * the base class reads them through getDatas. Paging goes through the view model's getList. The
 * isRequest flag lets only one load-more request out at a time, and showTip is the failure path
 * that stops the spinner and the adapter's loading footer.
 */
package com.sellevo.signedblock.fragment;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.view_data.SystemMsgViewData;
import com.sellevo.signedblock.view_model.SystemMsgViewModel;

import java.util.List;

/**
 * System messages of one type as a fragment.
 */
public class SystemMessageFragment extends BaseMsgFragment {

    /**
     * Holds the rows and paging state shared by this fragment and its view model: mDatas,
     * pageSize, isRequest and mRefreshing.
     */
    private final SystemMsgViewData mViewData = new SystemMsgViewData();
    /**
     * Built at field initialisation with this fragment, so the view model can call back into it,
     * for example getViewData and showTip.
     */
    private final SystemMsgViewModel mViewModel = new SystemMsgViewModel(this);

    public static SystemMessageFragment newInstance(int msgType) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        // The type is stored with the arguments, so it survives recreation of the fragment.
        fragment.setArguments(msgTypeArgs(msgType));
        return fragment;
    }

    @Override
    public SystemMsgViewModel getViewModel() {
        return mViewModel;
    }

    public SystemMsgViewData getViewData() {
        return mViewData;
    }

    /**
     * The list the base class shows is the view data's own list, so every change the view model
     * makes to mDatas is what the adapter displays.
     */
    @Override
    protected List<MessageBean> getDatas() {
        return mViewData.mDatas;
    }

    @Override
    public void onRefresh() {
        // The refreshing flag is set before the base class starts its refresh, so the spinner is
        // already on when the reload begins.
        mViewData.mRefreshing.set(true);
        super.onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // While one page request is out, further load-more callbacks are ignored; the flag is set
        // here and not cleared in this class.
        if (!mViewData.isRequest) {
            mViewData.isRequest = true;
            // The next page number comes from how many rows are loaded. With 20 rows and pageSize
            // 10 it asks for page 3; with 25 rows, integer division gives 2 + 1, also page 3.
            mViewModel.getList(0, mViewData.mDatas.size() / mViewData.pageSize + 1);
        }
    }

    /**
     * A page failed to load.
     */
    public void showTip() {
        // Both the pull-to-refresh spinner and the adapter's load-more footer are reset, so either
        // kind of request can end here.
        setRefreshing(false);
        mAdapter.loadMoreFail();
        Toaster.showShort(R.string.load_msg_fail);
    }
}
