/*
 * Lists the approvals of one company filtered by approval status, and reloads them on every resume
 * and on pull-to-refresh. refresh builds an ApprovalMainListBody from the intent extras and passes
 * it through CustomEncryptUtil.encryptThen. It then calls getApprovalMainList and replaces the
 * contents of mDatas, the list the adapter was built on. Tapping a row passes that row's bean to
 * AppvovalYqlIntentUtils.openApproval.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.contract.ContractApprovalListBean;
import com.sellevo.signedblock.body.ApprovalMainListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The approvals list (extras companyId, title, approvalStatus: 5 waiting for me). A tap downloads
 * the approval's file, checks it on the chain and opens the approval screen; coming back
 * reloads the list.
 */
public class ContractApprovalListActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so refresh must change it in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale rows.
     */
    private final List<ContractApprovalListBean> mDatas = new ArrayList<>();
    /**
     * Built at field initialisation, before initView attaches it. Each row shows the contract name
     * and status text joined by two spaces.
     */
    private final BaseQuickAdapter<ContractApprovalListBean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<ContractApprovalListBean, BaseViewHolder>(R.layout.item_approval_attach_file, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, ContractApprovalListBean item) {
                    helper.setText(R.id.tv_attach_file_name, item.getContractName() + "  " + item.getApprovalStatusText());
                }
            };
    private SwipeRefreshLayout mRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        mBaseTvTitle.setText(title == null ? "合同审批" : title);
        RecyclerView recyclerView = findViewById(R.id.rv_approval_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefresh = findViewById(R.id.srl_approval_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, which is why initData is empty; returning from an
        // approval screen reloads the list.
        refresh();
    }

    @Override
    protected void initEvent() {
        mRefresh.setOnRefreshListener(this::refresh);
        mAdapter.setOnItemClickListener((adapter, view, position) -> AppvovalYqlIntentUtils.openApproval(this, mDatas.get(position)));
    }

    private void refresh() {
        // Page 1 with a size of 999 fetches the whole list in one request. A missing
        // approvalStatus extra becomes 0, and the remaining filters are fixed at 0 or null.
        ApprovalMainListBody body = new ApprovalMainListBody(999, 1, getIntent().getIntExtra("approvalStatus", 0),
                0, getIntent().getStringExtra("companyId"), null, null, 0);
        CustomEncryptUtil.encryptThen(this, body, encrypted -> RxManager.getMethod().getApprovalMainList(encrypted)
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<ContractApprovalListBean>>(this) {
                    @Override
                    public void onSuccess(List<ContractApprovalListBean> data, String msg) {
                        // Clearing first stops repeated refreshes from stacking duplicates; a null
                        // result leaves the list empty.
                        mDatas.clear();
                        if (data != null) {
                            mDatas.addAll(data);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(boolean failed) {
                        super.onFinish(failed);
                        // The flag is not checked, so the spinner stops after both a successful
                        // and a failed request.
                        mRefresh.setRefreshing(false);
                    }
                }));
    }
}
