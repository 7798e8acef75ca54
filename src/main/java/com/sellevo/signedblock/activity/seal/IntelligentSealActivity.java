/*
 * Screen for an intelligent seal device's licence before its QR scan. initData copies the
 * inKindType extra into the view data, defaulting to 0. The submit button forwards to the event
 * processor, which reaches that state through getViewData.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.IntelligentSealEventProcessor;
import com.sellevo.signedblock.view_data.seal.IntelligentSealViewData;

/**
 * 智能印章: the licence of an intelligent seal device (extra inKindType) before its QR scan.
 */
public class IntelligentSealActivity extends BaseActivity {
    private final IntelligentSealViewData mViewData = new IntelligentSealViewData();
    private final IntelligentSealEventProcessor mProcessor = new IntelligentSealEventProcessor(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligent_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("智能印章");
    }

    @Override
    protected void initData() {
        // Read in initData rather than initView, so the value is in place before initEvent wires
        // the submit button.
        mViewData.inKindType = getIntent().getIntExtra("inKindType", 0);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_seal_submit).setOnClickListener(mProcessor::onClick);
    }

    public IntelligentSealViewData getViewData() {
        return mViewData;
    }
}
