/*
 * Menu screen with three buttons, each starting one way of personal authentication. The ID-card
 * screen is opened directly; the non-mainland and manual-check flows are started by
 * YqlIntentUtils, which chooses their target screens and extras. The screen loads no data and
 * keeps no state.
 */
package com.sellevo.signedblock.mine.certificate;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.YqlIntentUtils;

/**
 * The ways to authenticate a person: by ID card, as a non-mainland resident, or by manual check.
 */
public class PersonalAuthenticationWayActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_authentication_way;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("个人认证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_auth_id_card).setOnClickListener(v -> IdScanActivity.open(this));
        findViewById(R.id.btn_auth_non_mainland).setOnClickListener(v -> YqlIntentUtils.startNonMainland(this));
        findViewById(R.id.btn_auth_manual_check).setOnClickListener(v -> YqlIntentUtils.startManualCheck(this));
    }
}
