/*
 * Shows a completed contract and wires its buttons to the view model, which does the work.
 * initData starts the view model's init. getViewData, refreshAllView and initCompleted are the
 * activity's public entry points for reading the shared data and updating the screen. The view
 * model is built with the activity, so it can use them.
 */
package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view_data.contract.CompletedContractViewData;
import com.sellevo.signedblock.view_model.CompletedContractViewModel;

/**
 * 已完成的合同：the signed PDF page by page; more menu (verify signature, sign process), share,
 * e-mail, export and the blockchain proof report.
 */
public class CompletedContractActivity extends BaseActivity {
    private final CompletedContractViewData mViewData = new CompletedContractViewData();
    private final CompletedContractViewModel mViewModel = new CompletedContractViewModel(this);

    /**
     * filePath is the local copy of the contract PDF.
     */
    public static void open(Context context, String filePath, ContractListBean contractListBean, CheckSignBean checkSignBean) {
        Intent intent = new Intent(context, CompletedContractActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("ContractListBean", contractListBean);
        intent.putExtra("CheckSignBean", checkSignBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_completed_contract;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A fixed title until refreshAllView replaces it with the contract name.
        mBaseTvTitle.setText("合同详情");
        mBaseIvMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The back icon and the system back key in onBackPressed both go to mViewModel.finish, so
        // every way out passes through the view model.
        mBaseIvBack.setOnClickListener(v -> mViewModel.finish());
        mBaseIvMore.setOnClickListener(v -> mViewModel.clickMore(v));
        // The argument picks the output: 1 for share, 2 for e-mail and 3 for export, each a
        // separate button calling the same method.
        findViewById(R.id.completed_contract_tv_share).setOnClickListener(v -> mViewModel.generateElectronicSignaturePdf(1));
        findViewById(R.id.completed_contract_tv_email).setOnClickListener(v -> mViewModel.generateElectronicSignaturePdf(2));
        findViewById(R.id.completed_contract_tv_export).setOnClickListener(v -> mViewModel.generateElectronicSignaturePdf(3));
        findViewById(R.id.completed_contract_tv_proof).setOnClickListener(v -> mViewModel.blockProof());
    }

    public CompletedContractViewData getViewData() {
        return mViewData;
    }

    /**
     * Reads mContractListBean without a null check, so it may be called only after the view data
     * holds that bean.
     */
    public void refreshAllView() {
        mBaseTvTitle.setText(mViewData.mContractListBean.getContractName());
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(mViewData.mContractListBean.getContractFileName());
    }

    /**
     * Binds the pages of a renderer supplied by the caller; this activity never closes that
     * renderer.
     */
    public void initCompleted(YQLPdfRenderer renderer) {
        PdfViewPagerAdapter.bind(this, findViewById(R.id.pdf_view), renderer);
    }

    @Override
    public void onBackPressed() {
        mViewModel.finish();
    }
}
