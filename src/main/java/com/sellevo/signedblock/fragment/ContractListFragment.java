/*
 * Shows contract counts per status for the signing main body saved in SPUtils. The list is drawn
 * from mViewData.mDatas, and refreshAllView redraws it after that data changes. Counts are asked
 * for on every resume, and again when the main body changes while the fragment is resumed.
 * fetchData does nothing.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.bean.setting.ContractListFragmentBean;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.ContractListFragmentViewData;
import com.sellevo.signedblock.view_model.ContractListFragmentViewModel;

/**
 * 合同：the status entries with their counts for the chosen signing main body; an entry opens
 * its contract list, the name on top opens the main body picker.
 */
public class ContractListFragment extends LazyFragment {
    /**
     * Created with the fragment, before any view exists.
     */
    private final ContractListFragmentViewData mViewData = new ContractListFragmentViewData();
    /**
     * Holds this fragment and is also created before any view.
     */
    private final ContractListFragmentViewModel mViewModel = new ContractListFragmentViewModel(this);
    private BaseQuickAdapter<ContractListFragmentBean, BaseViewHolder> mAdapter;
    private TextView mTvCompanyName;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mTvCompanyName.setOnClickListener(v -> mViewModel.showSelectEnterprise());
        // The adapter renders mViewData.mDatas, showing each entry's name and count as text.
        mAdapter = new BaseQuickAdapter<ContractListFragmentBean, BaseViewHolder>(R.layout.item_contract_status, mViewData.mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ContractListFragmentBean item) {
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_count, String.valueOf(item.count));
            }
        };
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            ContractListFragmentBean item = mAdapter.getItem(position);
            // Uses the current main body id and name plus the entry's own query fields, all read
            // at tap time.
            ContractListActivity.open(getLifecycleActivity(), mViewData.mMainBodyId, mViewData.mMainBodyName,
                    item.queryType, item.name, item.type, item.status);
        });
        RecyclerView rv = view.findViewById(R.id.contract_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // init runs before updateEnterprise loads the main body. If the fragment is not yet
        // resumed here, updateEnterprise leaves the count request to onResume.
        mViewModel.init();
        updateEnterprise();
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are asked for on every resume, so each return to this fragment loads them again.
        mViewModel.getContractCount();
    }

    public ContractListFragmentViewData getViewData() {
        return mViewData;
    }

    public BaseQuickAdapter<ContractListFragmentBean, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public void refreshAllView() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the chosen main body (all files when none) and reloads the counts for it.
     */
    public void updateEnterprise() {
        // Both keys are read again on each call. An empty or missing name shows the all-files
        // label.
        mViewData.mMainBodyId = SPUtils.getInstance().getString("contract_list_main_type_id");
        mViewData.mMainBodyName = SPUtils.getInstance().getString("contract_list_main_type_name");
        // mTvCompanyName is set in initView, so this method must not run before it.
        mTvCompanyName.setText(TextUtils.isEmpty(mViewData.mMainBodyName) ? "全部文件" : mViewData.mMainBodyName);
        // Without this check, a call made before resume would send a request and onResume would
        // send a second one.
        if (isResumed()) {
            mViewModel.getContractCount();
        }
    }
}
