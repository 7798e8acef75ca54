/*
 * Edits the levels of one approval flow. Intent extras fill mViewData, and the view model loads
 * the levels into mViewData.mDatas. Every click, long press and returned result goes to the event
 * processor, and refreshView and refreshBtnStatus repaint from mViewData. Each row shows its level
 * number and its role names, or a prompt when there are none, and exposes add, open, delete and
 * long-press targets. dispatchTouchEvent records each touch-down point, read through getTouchRawX
 * and getTouchRawY. After setInterceptTouch, the next lift is turned into a cancel.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.event_processor.setting.ApprovalLevelEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;
import com.sellevo.signedblock.view_model.setting.ApprovalLevelViewModel;

/**
 * 审批层级: the levels of one approval flow ("CertificateBean", "type", "title"); seal approval
 * (type 2) also names a seal executor.
 */
public class ApprovalLevelActivity extends BaseActivity {

    private ApprovalLevelViewData mViewData = new ApprovalLevelViewData();
    private ApprovalLevelViewModel mViewModel = new ApprovalLevelViewModel(this);
    private ApprovalLevelEventProcessor mProcessor = new ApprovalLevelEventProcessor(this);
    private BaseQuickAdapter<FlowLevelBean, BaseViewHolder> mAdapter;
    /**
     * Raw screen coordinates of the latest touch-down, kept so the delete pop can be placed at the
     * finger.
     */
    private float mTouchRawX;
    private float mTouchRawY;
    /**
     * Set by setInterceptTouch; cleared either by the next touch-down or by the lift it swallows.
     */
    private boolean mInterceptTouch;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_level;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mViewData.mCertificateBean = (CertificateBean) intent.getSerializableExtra("CertificateBean");
        mViewData.type = intent.getIntExtra("type", 0);
        mViewData.title = intent.getStringExtra("title");
        // Only type 2, seal approval, needs an executor. For any other type the executor row stays
        // hidden, and saving does not depend on one.
        mViewData.isNeedAddExecutor = mViewData.type == 2;
        mBaseTvTitle.setText(mViewData.title);
        findViewById(R.id.ll_center_layout).setVisibility(mViewData.isNeedAddExecutor ? View.VISIBLE : View.GONE);
        // Built on mViewData.mDatas, so notifyDataSetChanged in refreshView shows what the view
        // model put there.
        mAdapter = new BaseQuickAdapter<FlowLevelBean, BaseViewHolder>(R.layout.item_approval_level, mViewData.mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, FlowLevelBean item) {
                // The level number is filled into the approval_level_n string resource.
                helper.setText(R.id.tv_level, getString(R.string.approval_level_n, item.level));
                // Empty or missing role names show the please_add_role prompt instead.
                helper.setText(R.id.tv_roles, CommonUtils.isEmpty(item.getRoleNames())
                        ? getString(R.string.please_add_role) : item.getRoleNames());
                // The row body takes both a click and a long click; the long click is what later
                // calls setInterceptTouch.
                helper.addOnClickListener(R.id.item_approval_level_fl_add)
                        .addOnClickListener(R.id.item_approval_level_ll_main)
                        .addOnClickListener(R.id.item_approval_level_fl_delete)
                        .addOnLongClickListener(R.id.item_approval_level_ll_main);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor serves as child-click, child-long-click and plain click listener for the
        // list and the buttons below.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        findViewById(R.id.approval_level_ll_add).setOnClickListener(mProcessor);
        findViewById(R.id.approval_level_btn_save).setOnClickListener(mProcessor);
        findViewById(R.id.ll_center_layout).setOnClickListener(mProcessor);
        // The delete icon skips onClick and goes straight to the processor's dialog.
        findViewById(R.id.iv_delete_executor).setOnClickListener(v -> mProcessor.showDeletedDialog());
    }

    public void refreshView() {
        mAdapter.notifyDataSetChanged();
        // With no executor name, the row shows the please_sel_seal_executor prompt and the delete
        // icon is hidden.
        boolean hasExecutor = !CommonUtils.isEmpty(mViewData.apointApprovalName);
        ((TextView) findViewById(R.id.tv_executor)).setText(hasExecutor
                ? mViewData.apointApprovalName : getString(R.string.please_sel_seal_executor));
        findViewById(R.id.iv_delete_executor).setVisibility(hasExecutor ? View.VISIBLE : View.GONE);
    }

    public void refreshBtnStatus() {
        // When no executor is needed, the save button is always selected. For type 2 it follows
        // mBtnEnable.
        findViewById(R.id.approval_level_btn_save).setSelected(!mViewData.isNeedAddExecutor || mViewData.mBtnEnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the last touch point for the delete pop; after a long press the lift is swallowed, so
     * it doesn't also click the row.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = ev.getRawX();
            mTouchRawY = ev.getRawY();
            // Each new gesture clears the flag, so a stale intercept from a gesture that never
            // lifted cannot swallow the next tap.
            mInterceptTouch = false;
        } else if (mInterceptTouch && ev.getAction() == MotionEvent.ACTION_UP) {
            mInterceptTouch = false;
            // Turning the lift into a cancel lets the row drop its pressed state without firing
            // the click that the long press already handled.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        // The event is always passed on; this override changes its action but never consumes it.
        return super.dispatchTouchEvent(ev);
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    public void setInterceptTouch() {
        mInterceptTouch = true;
    }

    public BaseQuickAdapter<FlowLevelBean, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public ApprovalLevelViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalLevelViewData getViewData() {
        return mViewData;
    }
}
