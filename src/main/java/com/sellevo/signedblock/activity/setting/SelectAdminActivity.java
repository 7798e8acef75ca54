/*
 * Lists staff with a tick on each row so that people can be chosen. initView reads the extras into
 * SelectAdminViewData and binds an adapter to its mDatas list. initData asks SelectAdminViewModel
 * to load the staff. SelectAdminEventProcessor handles row taps, the confirm and add-staff
 * buttons, and the results of screens started from here. The view model and the processor reach
 * the adapter, the view model and the view data through the public getters. handleResult is the
 * hook a subclass overrides to send results to its own processor.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.event_processor.setting.SelectAdminEventProcessor;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;
import com.sellevo.signedblock.view_model.setting.SelectAdminViewModel;

/**
 * Picks one member of the company's staff ("CertificateBean", "title"): the enterprise admin, or
 * with the title 请选择要变更的法人 the legal person, handed back as "userId" and "userName".
 */
public class SelectAdminActivity extends BaseActivity {

    private SelectAdminViewData mViewData = new SelectAdminViewData();
    private SelectAdminViewModel mViewModel = new SelectAdminViewModel(this);
    private SelectAdminEventProcessor mProcessor;
    private BaseQuickAdapter<StaffBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_admin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewData.mCertificateBean = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        mViewData.title = getIntent().getStringExtra("title");
        // type is 0 when the caller sends none.
        mViewData.type = getIntent().getIntExtra("type", 0);
        mBaseTvTitle.setText(mViewData.title);
        // The adapter wraps mDatas itself, so code that fills that list must then notify the
        // adapter before the rows show.
        mAdapter = new BaseQuickAdapter<StaffBean, BaseViewHolder>(R.layout.item_admin_management_list, mViewData.mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, StaffBean item) {
                helper.setText(R.id.tv_name, item.getRealName());
                helper.setText(R.id.tv_phone, item.getMobile());
                // The tick follows each StaffBean's isSelected flag, so the selection lives in the
                // data and survives rebinding.
                helper.getView(R.id.item_select_admin_iv_select).setSelected(item.isSelected);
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
        // The processor is created here, after initView has built the adapter it attaches to;
        // handleResult depends on it being set.
        mProcessor = new SelectAdminEventProcessor(this);
        mAdapter.setOnItemClickListener(mProcessor);
        // Both buttons go through the same onClick of the processor, adapted by method reference.
        findViewById(R.id.select_staff_btn_affirm).setOnClickListener(mProcessor::onClick);
        findViewById(R.id.select_staff_tv_add_staff).setOnClickListener(mProcessor::onClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleResult(requestCode, resultCode, data);
    }

    /**
     * Subclasses replace this to send results elsewhere; onActivityResult has already called super
     * before it runs.
     */
    protected void handleResult(int requestCode, int resultCode, Intent data) {
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public BaseQuickAdapter<StaffBean, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public SelectAdminViewModel getViewModel() {
        return mViewModel;
    }

    public SelectAdminViewData getViewData() {
        return mViewData;
    }
}
