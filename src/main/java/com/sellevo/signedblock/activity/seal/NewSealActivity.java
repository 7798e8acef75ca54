/*
 * The new-seal form. initData starts the view model, and the event processor handles the submit
 * button, the four picker fields and the results the pickers return. refreshAllView redraws every
 * field from the view data, so the view model or processor can call it after any change.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.NewSealEventProcessor;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;
import com.sellevo.signedblock.view_model.seal.NewSealViewModel;

/**
 * 新增印章: the new-seal form with its type, status, users and manager pickers.
 */
public class NewSealActivity extends BaseActivity {
    private final NewSealViewData mViewData = new NewSealViewData();
    private final NewSealViewModel mViewModel = new NewSealViewModel(this);
    private final NewSealEventProcessor mProcessor = new NewSealEventProcessor(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_new_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("新增印章");
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // All five controls share one click handler, which tells them apart by view id.
        for (int id : new int[]{R.id.btn_seal_submit, R.id.tv_seal_type, R.id.tv_seal_status,
                R.id.tv_seal_can_be_user, R.id.tv_seal_manger}) {
            findViewById(id).setOnClickListener(mProcessor::onClick);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded after super so the processor can copy the choice into the
        // view data.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public NewSealViewData getViewData() {
        return mViewData;
    }

    public NewSealViewModel getViewModel() {
        return mViewModel;
    }

    public void refreshAllView() {
        // The licence is asked for only on system activation.
        findViewById(R.id.et_lisense).setVisibility(mViewData.addSealType == 1 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_seal_type)).setText(mViewData.sealTypeName);
        ((TextView) findViewById(R.id.tv_seal_status)).setText(mViewData.sealStatusName);
        // A non-zero all shows 全部人员. Otherwise the chosen users are joined with 、, for example a
        // list A, B gives "A、B", and a null list gives an empty field.
        String users = mViewData.all != 0 ? "全部人员"
                : mViewData.usesList == null ? "" : TextUtils.join("、", mViewData.usesList);
        ((TextView) findViewById(R.id.tv_seal_can_be_user)).setText(users);
        ((TextView) findViewById(R.id.tv_seal_manger)).setText(mViewData.sealManger);
    }
}
