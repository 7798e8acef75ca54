/*
 * Shows one seal's details and lets the user change them. The view model loads data into
 * mViewData. Clicks and results from screens opened here go to the event processor. refreshAllView
 * repaints every field from mViewData. The three setters share that single view data: each writes
 * one value and then repaints the whole screen, so callers need no separate refresh. etUseSealCode
 * is kept in a field because refreshAllView checks its focus on every repaint.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;
import com.sellevo.signedblock.event_processor.seal.SealDetailsEventProcessor;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.view_data.seal.SealDetailsViewData;
import com.sellevo.signedblock.view_model.seal.SealDetailsViewModel;

/**
 * 印章详情: one seal (extras esealId, companyId); its status, users, manager and use code are
 * edited and saved.
 */
public class SealDetailsActivity extends BaseActivity {
    private final SealDetailsViewData mViewData = new SealDetailsViewData();
    private final SealDetailsViewModel mViewModel = new SealDetailsViewModel(this);
    private final SealDetailsEventProcessor mProcessor = new SealDetailsEventProcessor(this);
    public EditText etUseSealCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("印章详情");
        etUseSealCode = findViewById(R.id.et_use_seal_code);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // All six views get the same handler, and the processor receives the clicked view to tell
        // them apart.
        for (int id : new int[]{R.id.tv_seal_status, R.id.btn_seal_submit, R.id.tv_seal_can_be_user,
                R.id.tv_seal_custodian, R.id.iv_more_definite, R.id.cl_use_seal_approval_process}) {
            findViewById(id).setOnClickListener(mProcessor::onClick);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first; the processor then applies it to this screen.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public SealDetailsViewData getViewData() {
        return mViewData;
    }

    public SealDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setSealTypeText(String text) {
        mViewData.bean.setSealTypeText(text);
        refreshAllView();
    }

    public void setSealStatus(int status) {
        mViewData.bean.setStatus(status);
        refreshAllView();
    }

    /**
     * Shows or hides the seal's further details.
     */
    public void setSealMore() {
        // Each call flips the flag, so two calls in a row restore the earlier state.
        mViewData.showMore = !mViewData.showMore;
        refreshAllView();
    }

    public void refreshAllView() {
        SealDetailsBean bean = mViewData.bean;
        ((TextView) findViewById(R.id.tv_seal_name)).setText(bean.getSealName());
        ((TextView) findViewById(R.id.tv_seal_type)).setText(bean.getSealTypeText());
        ((TextView) findViewById(R.id.tv_seal_status)).setText(DataUtil.getSealStatusName(bean.getStatus()));
        // A nonzero all wins over the list: all 1 shows 全部人员 whatever usesList holds. With all 0,
        // a null list shows empty text, and a list [A, B] shows A、B.
        String users = mViewData.all != 0 ? "全部人员"
                : mViewData.usesList == null ? "" : TextUtils.join("、", mViewData.usesList);
        ((TextView) findViewById(R.id.tv_seal_can_be_user)).setText(users);
        ((TextView) findViewById(R.id.tv_seal_custodian)).setText(bean.getMgrRealName());
        // Skipping the box while it has focus keeps a repaint, triggered for instance by a status
        // change, from overwriting what the user is typing.
        if (!etUseSealCode.hasFocus()) {
            etUseSealCode.setText(mViewData.useSealCode);
        }
        ((TextView) findViewById(R.id.tv_seal_code)).setText(bean.getSealCode());
        ((TextView) findViewById(R.id.tv_seal_remarks)).setText(bean.getComments());
        // GONE rather than INVISIBLE, so the hidden section also frees its space in the layout.
        findViewById(R.id.ll_seal_more).setVisibility(mViewData.showMore ? View.VISIBLE : View.GONE);
    }
}
