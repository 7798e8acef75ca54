/*
 * Shows a PDF that ships in the app's assets. open() starts the screen with an asset name and a
 * title as extras. initData copies that asset into a cache file, opens the file with
 * YQLPdfRenderer and hands the renderer to a PdfViewPagerAdapter on the YViewPager. If the
 * renderer reports no pages, the screen shows a toast and closes.
 */
package com.sellevo.signedblock.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFActivity extends BaseActivity {
    @BindView(R.id.pdf_view)
    YViewPager pdfView;

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mBaseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {

    }
    /**
     * The extra keys "contractFileName" and "title" must match the keys initData reads, and the
     * file name is a path inside the app's assets.
     */
    public static void open(Context context, String contractFileName,String title){
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        String contractFileName = getIntent().getStringExtra("contractFileName");//合同名
        String pdfDescription = getIntent().getStringExtra("title");
        mBaseTvTitle.setText(pdfDescription);
        final YQLPdfRenderer pdfRenderer = new YQLPdfRenderer(this);
        try {
            // Every open reuses the same cache file, and FileOutputStream truncates it before the
            // copy, so the last asset shown overwrites the one before.
            File file = new File(getCacheDir(), "tempcache.pdf");
            if (!file.exists()) {
                file.createNewFile();
            }
            InputStream in = getAssets().open(contractFileName);
            writeBytesToFile(in, file);
            in.close();
            pdfRenderer.open(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PdfViewPagerAdapter pdfAdapter = new PdfViewPagerAdapter(this, pdfRenderer);
        pdfView.setAdapter(pdfAdapter);
        // An IOException above is only printed, so this page-count check is the only failure the
        // user sees.
        if (pdfRenderer.getPageCount() == 0){
            Toaster.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void writeBytesToFile(InputStream in, File file) throws IOException {
        FileOutputStream out = null;

        try {
            byte[] buf = new byte[2048];
            int len;
            out = new FileOutputStream(file);

            // read returns -1 at end of stream. A 5000-byte asset is copied in three writes of
            // 2048, 2048 and 904 bytes.
            while ((len = in.read(buf)) > -1) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // out is still null if the FileOutputStream constructor threw, so close is skipped in
            // that case.
            if (out != null) {
                out.close();
            }
        }
    }
}
