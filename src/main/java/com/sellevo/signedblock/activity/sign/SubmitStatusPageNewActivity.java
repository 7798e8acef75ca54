/*
 * Shows whether a submission succeeded, using the boolean "isShowGreenIcon" extra.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * The result of a submission: submitted (extra isShowGreenIcon) or not.
 */
public class SubmitStatusPageNewActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_status_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.submit_status);
    }

    @Override
    protected void initData() {
        // A missing extra reads as false, so the failed text is shown.
        boolean ok = getIntent().getBooleanExtra("isShowGreenIcon", false);
        ((TextView) findViewById(R.id.tv_submit_status)).setText(ok ? R.string.submit_success : R.string.submit_failed);
    }

    @Override
    protected void initEvent() {
    }
}
