/*
 * Shows a web page from a URL extra, with the toolbar title following the page's own title. open
 * starts it with the url and a pageType. initView configures the WebView, initData loads the URL,
 * and Back steps through page history before leaving the screen.
 */
package com.sellevo.signedblock.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Shows a web page of the service (agreements, help, rules) under the page's own title.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    public static void open(Context context, String url) {
        // pageType defaults to 0; this class only stores it as an extra.
        open(context, url, 0);
    }

    public static void open(Context context, String url, int pageType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.web_view);
        // JavaScript is enabled for every page loaded here.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new page title replaces the toolbar title.
                mBaseTvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and closes the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
