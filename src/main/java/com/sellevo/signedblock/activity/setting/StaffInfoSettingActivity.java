/*
 * Shows one staff member's hire and departure dates and lets them be changed. initView copies the
 * extras into StaffInfoSettingViewData and displays the dates. Clicks on the rows and on confirm
 * go to StaffInfoSettingEventProcessor, which is built with this activity;
 * StaffInfoSettingViewModel and the view data are reachable through the getters. When a date
 * changes in the view data, updateTime must be called before it shows.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.event_processor.setting.StaffInfoSettingEventProcessor;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;
import com.sellevo.signedblock.view_model.setting.StaffInfoSettingViewModel;

/**
 * 员工信息: hire and departure dates and the no-clock-in switch of one staff member
 * ("CertificateBean", "userId", "realName", "hireDate", "departureDate").
 */
public class StaffInfoSettingActivity extends BaseActivity {

    private StaffInfoSettingViewData mViewData = new StaffInfoSettingViewData();
    private StaffInfoSettingViewModel mViewModel = new StaffInfoSettingViewModel(this);
    private StaffInfoSettingEventProcessor mProcessor = new StaffInfoSettingEventProcessor(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_info_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewData.mCertificateBean = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        mViewData.userId = getIntent().getStringExtra("userId");
        mViewData.realName = getIntent().getStringExtra("realName");
        mViewData.hireDate = getIntent().getStringExtra("hireDate");
        mViewData.departureDate = getIntent().getStringExtra("departureDate");
        // The staff member's name is the title; a missing realName extra leaves the title empty.
        mBaseTvTitle.setText(mViewData.realName);
        updateTime();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // All three views share one listener, which therefore has to tell them apart by view.
        findViewById(R.id.cl_hire_date).setOnClickListener(mProcessor);
        findViewById(R.id.cl_departure_date).setOnClickListener(mProcessor);
        findViewById(R.id.btn_confirm).setOnClickListener(mProcessor);
    }

    /**
     * Shows the date strings exactly as stored, with no formatting; a null date shows an empty
     * field.
     */
    public void updateTime() {
        ((TextView) findViewById(R.id.tv_hire_date)).setText(mViewData.hireDate);
        ((TextView) findViewById(R.id.tv_departure_date)).setText(mViewData.departureDate);
    }

    public StaffInfoSettingViewModel getViewModel() {
        return mViewModel;
    }

    public StaffInfoSettingViewData getViewData() {
        return mViewData;
    }
}
