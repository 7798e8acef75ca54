/*
 * Search screen for contracts, with a load-more list, a text field with a clear icon, and a
 * divider that reacts to scrolling. The activity holds only the views: state lives in mViewData,
 * input and clicks go to mProcessor, and mViewModel is started in initData. The public getters and
 * update methods let other code read that state, push it into the views or drive load-more.
 * EventBus messages arrive on the main thread and are handed to the processor.
 */
package com.sellevo.signedblock.activity.unuse;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SearchContractEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;
import com.sellevo.signedblock.view_model.contract.SearchContractViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchContractActivity extends BaseActivity {


    @BindView(R.id.search_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.search_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_iv_clear)
    ImageView mIvClear;
    @BindView(R.id.search_et)
    EditText mEditText;
    @BindView(R.id.search_iv_icon)
    ImageView mIvSearch;
    @BindView(R.id.view_split_line)
    View mViewLine;
    private LinearLayoutManager mLayoutManager;
    private ContractAdapter mAdapter;

    @BindView(R.id.search_tl)
    Toolbar toolbar;

    /**
     * All three are created during field initialisation, before initView runs, so they already
     * exist when the adapter and listeners are wired.
     */
    private SearchContractViewModel mViewModel = new SearchContractViewModel(this);
    private SearchContractEventProcessor mProcessor = new SearchContractEventProcessor(this);
    private SearchContractViewData mViewData = new SearchContractViewData();

    private String TAG = "SearchContractActivity";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so messages reach onMessageEvent only
        // while the screen exists.
        EventBus.getDefault().register(this);
        mBaseToolbar.setVisibility(View.GONE);
        // Pan mode keeps the focused field visible by shifting the window instead of resizing the
        // list when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImmersionBar.with(this).
                titleBar(toolbar).
                init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The pull-to-refresh gesture is turned off, so only load-more paging fetches data.
        mRefreshLayout.setEnabled(false);
        // The adapter is built over mViewData.mDatas, the list the search state holds.
        mAdapter = new ContractAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object serves as the item-click, editor-action, text-change and load-more
        // listener.
        mAdapter.setOnItemClickListener(mProcessor);
        mEditText.setOnEditorActionListener(mProcessor);
        mProcessor.setTextChangedListener(mEditText, mIvSearch);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);

        if (mViewData.jumpPage == 3) {
            mEditText.setHint(getString(R.string.search_contract_issue));
        }
        // setFilters replaces any filters set in the layout, leaving only the emoji filter.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        // 列表列表滑动监听
        ViewUtils.addSpliScrollListener(mRecyclerView, mAdapter, mLayoutManager, mViewLine);
    }


    @OnClick({R.id.iv_back, R.id.search_iv_clear})
    public void click(View v) {
        // Back and clear are both handled by the processor.
        mProcessor.onClick(v);
    }


    public SearchContractViewModel getViewModel() {
        return mViewModel;
    }

    public SearchContractEventProcessor getProcessor() {
        return mProcessor;
    }

    public SearchContractViewData getViewData() {
        return mViewData;
    }

    /**
     * Copies the clear icon's visibility from mViewData to the view.
     */
    public void updateClearStatus() {
        mIvClear.setVisibility(mViewData.mClearVisibility);
    }

    public void updateInputContent() {
        mEditText.setText(mViewData.mInputContent);
    }

    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    /**
     * The gone flag is passed straight to the adapter's end-of-list handling.
     */
    public void loadMoreEnd(boolean gone) {
        mAdapter.loadMoreEnd(gone);
    }

    public void loadMoreCompleted() {
        mAdapter.loadMoreComplete();
    }

    public void resetLoadMore() {
        // Gives the adapter its own current list as new data, which resets the list without
        // changing its contents.
        mAdapter.setNewData(mAdapter.getData());
    }

    public ContractAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean msgEventBean) {
        mProcessor.onMessageEvent(msgEventBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_contract;
    }
}
