/*
 * Shell screen for agreeing to an approval and choosing the flow it continues through. The view
 * data holds the choice, and the view model's init loads the options into the adapter. The event
 * processor handles row child clicks, the submit button, results from screens it starts, and back
 * from both the toolbar and the system. refreshAllView enables submit only once a flow id is
 * chosen, and onDestroy lets the view model release its work.
 */
package com.sellevo.signedblock.activity.contract;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.SetSealApprovalProcessAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.contract.SetSealApprovalProcessEventProcessor;
import com.sellevo.signedblock.view_data.contract.SetSealApprovalProcessViewData;
import com.sellevo.signedblock.view_model.contract.SetSealApprovalProcessViewModel;

import java.util.ArrayList;

/**
 * Agreeing to an approval: choose the flow it goes on through (or none, or hand-picked approvers)
 * and submit (extras approvalId, companyId, sealApproval).
 */
public class SetSealApprovalProcessActivity extends BaseActivity {
    private final SetSealApprovalProcessViewData mViewData = new SetSealApprovalProcessViewData();
    private final SetSealApprovalProcessViewModel mViewModel = new SetSealApprovalProcessViewModel(this);
    private final SetSealApprovalProcessEventProcessor mProcessor = new SetSealApprovalProcessEventProcessor(this);
    /**
     * Starts empty; the view model or processor fills it through getAdapter.
     */
    private final SetSealApprovalProcessAdapter mAdapter = new SetSealApprovalProcessAdapter(new ArrayList<>());

    @Override
    protected int getLayout() {
        return R.layout.activity_set_seal_approval_process;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.set_approval_process);
        RecyclerView recyclerView = findViewById(R.id.rv_approval_process);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(mProcessor);
        findViewById(R.id.btn_sure).setOnClickListener(mProcessor);
        // Toolbar back and system back both go to the processor, so they behave the same.
        mBaseIvBack.setOnClickListener(v -> mProcessor.back());
    }

    public SetSealApprovalProcessViewData getViewData() {
        return mViewData;
    }

    public SetSealApprovalProcessViewModel getViewModel() {
        return mViewModel;
    }

    public SetSealApprovalProcessAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Submitting needs a chosen flow.
     */
    public void refreshAllView() {
        // Example: while flowId is null the button stays disabled; once the processor or view
        // model sets an id and calls this method, submit becomes enabled.
        findViewById(R.id.btn_sure).setEnabled(mViewData.flowId != null);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only if the processor decides to
        // finish it.
        mProcessor.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from pickers the processor started are forwarded unchanged after the base class
        // has seen them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the view model stop its own work once the activity is destroyed.
        mViewModel.onDestroy();
    }
}
