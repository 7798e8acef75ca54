/*
 * Shows the outcome of a failed audit as one line of text, which initData builds from the
 * launching Intent.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * The result of a failed manual audit: why it was refused (extra "refuse_reason").
 */
public class ManualCheckStatusActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_status_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("审核结果");
    }

    /**
     * The reason comes from the "refuse_reason" extra. If that extra is absent, getStringExtra
     * returns null and the string concatenation shows the prefix followed by "null".
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_submit_status)).setText("审核未通过：" + getIntent().getStringExtra("refuse_reason"));
    }

    @Override
    protected void initEvent() {
    }
}
