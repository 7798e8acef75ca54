/*
 * Lists the enterprise functions open to the current user for the company in the CertificateBean
 * extra, with the company name as the title. The view model fills mViewData.mDatas and adminName.
 * refreshView then redraws the list and the admin line from them. Row taps and the results of
 * screens opened from them go to the event processor, which reads the data through the getters.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.event_processor.setting.EnterpriseSettingEventProcessor;
import com.sellevo.signedblock.view_data.setting.EnterpriseSettingViewData;
import com.sellevo.signedblock.view_model.setting.EnterpriseSettingViewModel;

/**
 * 企业设置: the enterprise functions the user may use ("CertificateBean"), each opening its screen.
 */
public class EnterpriseSettingActivity extends BaseActivity {

    private EnterpriseSettingViewData mViewData = new EnterpriseSettingViewData();
    private EnterpriseSettingViewModel mViewModel = new EnterpriseSettingViewModel(this);
    private EnterpriseSettingEventProcessor mProcessor = new EnterpriseSettingEventProcessor(this);
    private BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is required: the title reads the company name right away, so a missing bean
        // fails here.
        mViewData.mCertificateBean = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        mBaseTvTitle.setText(mViewData.mCertificateBean.getCompanyName());
        // Built on mViewData.mDatas, and each row shows only the function's funcName.
        mAdapter = new BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder>(R.layout.item_simple, mViewData.mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, FuncPermissByUserIdBean item) {
                helper.setText(R.id.tv_title, item.funcName);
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
        // The processor is the row click listener and decides which screen each function opens.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    public void refreshView() {
        mAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_admin)).setText(getString(R.string.enterprise_admin_is,
                mViewData.adminName == null ? getString(R.string.not_set) : mViewData.adminName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first; the processor then handles it for this screen.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public EnterpriseSettingViewModel getViewModel() {
        return mViewModel;
    }

    public EnterpriseSettingViewData getViewData() {
        return mViewData;
    }
}
