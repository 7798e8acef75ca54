/*
 * Shows a PDF page by page from a local path, downloading it first when the path is a web address.
 * initData picks the route, and both routes end in show. show opens the file in the renderer,
 * binds the pages to pdf_view, and closes the screen when there are none. The renderer lives as
 * long as the activity and is closed in onDestroy.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;

import java.io.File;

/**
 * 文件预览：the pages of a PDF (extra file_path, a local path or an address), named by contractName /
 * contractFileName.
 */
public class BrowsePdfActivity extends BaseActivity {
    private final YQLPdfRenderer mRenderer = new YQLPdfRenderer(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("文件预览");
    }

    @Override
    protected void initData() {
        // The name line prefers contractName and falls back to contractFileName when contractName
        // is missing.
        String contractName = getIntent().getStringExtra("contractName");
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(contractName == null
                ? getIntent().getStringExtra("contractFileName") : contractName);
        String filePath = getIntent().getStringExtra("file_path");
        // An address (e.g. the operation manual) is downloaded to the cache first
        if (filePath != null && filePath.startsWith("http")) {
            // https addresses also start with http and take this route. The cache file is
            // contractFileName plus .pdf, so a missing name yields null.pdf by string
            // concatenation.
            String localPath = DiskUtils.getDiskCacheFile(this, getIntent().getStringExtra("contractFileName") + ".pdf");
            FileDownloadUtil.getInstance().startDownLoadFileSingle(filePath, localPath, new FileDownloadUtil.SimpleDownloadListener() {
                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                    super.taskEnd(task, cause, realCause);
                    // The download may end after the screen has closed, and isDestroyed keeps show
                    // from touching a destroyed activity. Any end other than COMPLETED passes
                    // null, so show treats the file as unreadable.
                    if (!isDestroyed()) {
                        show(cause == EndCause.COMPLETED ? localPath : null);
                    }
                }
            });
            // Without this return, the address itself would be passed to show as a local file
            // path.
            return;
        }
        show(filePath);
    }

    private void show(String filePath) {
        if (filePath != null) {
            mRenderer.open(new File(filePath));
        }
        PdfViewPagerAdapter.bind(this, findViewById(R.id.pdf_view), mRenderer);
        // With no pages, the screen shows a short notice and closes instead of leaving an empty
        // pager.
        if (mRenderer.getPageCount() == 0) {
            Toaster.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRenderer.closeRenderer();
    }
}
