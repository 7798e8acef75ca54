/*
 * Loads a document into a web view and titles the screen with the document's name. Both values
 * come from the launching intent (extras "fileName" and "url").
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.webkit.WebView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.YqlUtils;

/**
 * Shows a document (extras url and fileName) in a web view, titled with its name.
 */
public class PreviewFileActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no "fileName" extra, the title is set from a null string.
        mBaseTvTitle.setText(getIntent().getStringExtra("fileName"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.wv_preview_file);
        // The raw "url" extra goes through YqlUtils.getRealUrl before loading, so the caller may
        // pass a form that is not yet a full address.
        webView.loadUrl(YqlUtils.getRealUrl(getIntent().getStringExtra("url")));
    }

    @Override
    protected void initEvent() {
    }
}
