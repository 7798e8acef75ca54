/*
 * Shows a downloaded proof-report PDF page by page. open writes the local path, the server
 * addresses and the contract bean into the intent. initData puts the contract name in the header,
 * opens the local file in YQLPdfRenderer and binds the renderer to the pdf_view pager through
 * PdfViewPagerAdapter. onDestroy closes the renderer.
 */
package com.sellevo.signedblock.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.YQLPdfRenderer;

import java.io.File;

/**
 * 区块链存证报告：the downloaded proof report of a contract, page by page.
 */
public class ProofReportActivity extends BaseActivity {
    /**
     * One renderer lives for the whole activity; it is opened in initData and closed in onDestroy.
     */
    private final YQLPdfRenderer mRenderer = new YQLPdfRenderer(this);

    /**
     * localPath is the downloaded report; contractUrl and fileUrl the contract's and report's
     * addresses on the server.
     */
    public static void open(Activity activity, String localPath, String contractUrl, String fileUrl, ContractListBean bean) {
        Intent intent = new Intent(activity, ProofReportActivity.class);
        intent.putExtra("localPath", localPath);
        intent.putExtra("contractUrl", contractUrl);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("contractListBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.block_proof);
    }

    @Override
    protected void initData() {
        ContractListBean bean = getIntent().getParcelableExtra("contractListBean");
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(bean == null ? "" : bean.getContractName());
        // localPath must be present, because new File with a null path throws
        // NullPointerException. The file is opened before bind so the pager has pages to show.
        mRenderer.open(new File(getIntent().getStringExtra("localPath")));
        PdfViewPagerAdapter.bind(this, findViewById(R.id.pdf_view), mRenderer);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the renderer's hold on the PDF when the screen goes away.
        mRenderer.closeRenderer();
    }
}
