/*
 * Message centre screen that acts as a shell around three helpers. The view data's mDatas backs
 * the MessageAdapter, and the view model loads it, starting with init in initData.
 * ContractMsgEventProcessor is registered for pull-to-refresh, load-more, row child clicks and
 * long clicks, and the mark-all-read and clear buttons. The getters expose the adapter, view data,
 * view model and spinner to these helpers. dispatchTouchEvent records where each touch starts and
 * can swallow one finger-up after setInterceptTouch.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.ContractMsgEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;
import com.sellevo.signedblock.view_model.ContractMsgActivityViewModel;

/**
 * Message centre: the user's messages, paged, with mark-all-read and clear-all. The view model
 * loads and changes them, ContractMsgEventProcessor handles the events.
 */
public class ContractMessageActivity extends BaseActivity {

    /**
     * These three are created with the activity before its views exist, so they can reach views
     * only from init or from event callbacks.
     */
    private final ContractMsgViewData mViewData = new ContractMsgViewData();
    private final ContractMsgActivityViewModel mViewModel = new ContractMsgActivityViewModel(this);
    private final ContractMsgEventProcessor mProcessor = new ContractMsgEventProcessor(this);
    private MessageAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    // Last touch point, where the long-press menu opens.
    private int mTouchRawX;
    private int mTouchRawY;
    /**
     * A one-shot flag set by setInterceptTouch and cleared at the next ACTION_UP.
     */
    private boolean mInterceptTouch;

    @Override
    protected int getLayout() {
        return R.layout.layout_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.message_center);
        mRefreshLayout = findViewById(R.id.message_swipe_refresh);
        mRecyclerView = findViewById(R.id.message_rv);
        // The adapter shares the view data's list, so changes the view model makes there appear
        // after a notify.
        mAdapter = new MessageAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        findViewById(R.id.message_ll_all_readed).setOnClickListener(mProcessor);
        findViewById(R.id.message_ll_clear).setOnClickListener(mProcessor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-relative and recorded on every ACTION_DOWN, so the getters
        // always return where the latest press began.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = (int) ev.getRawX();
            mTouchRawY = (int) ev.getRawY();
        }
        // The finger lifted after a long press opened the menu does not also tap the row.
        if (mInterceptTouch && ev.getAction() == MotionEvent.ACTION_UP) {
            mInterceptTouch = false;
            // Returning true consumes the finger-up before any child view sees it. The flag is
            // cleared so only that single finger-up is swallowed.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setInterceptTouch() {
        mInterceptTouch = true;
    }

    public int getTouchRawX() {
        return mTouchRawX;
    }

    public int getTouchRawY() {
        return mTouchRawY;
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    public ContractMsgViewData getViewData() {
        return mViewData;
    }

    public ContractMsgActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Lets the processor and view model stop or show the pull-to-refresh spinner.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }
}
