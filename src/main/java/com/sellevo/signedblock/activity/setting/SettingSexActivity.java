/*
 * Shows the two sex options with the current one marked and returns the one tapped. The incoming
 * sexStatus only marks a row; any value other than 1 or 2 leaves both unmarked. A tap finishes at
 * once with 1 or 2, so this screen never returns "not set".
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 性别: marks the current sex ("sexStatus", 1 male, 2 female) and hands the chosen one back.
 */
public class SettingSexActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_sex;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.sex);
        int sex = getIntent().getIntExtra("sexStatus", 0);
        findViewById(R.id.tv_male).setSelected(sex == 1);
        findViewById(R.id.tv_female).setSelected(sex == 2);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_male).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_female).setOnClickListener(v -> choose(2));
    }

    /**
     * Always sets RESULT_OK with an Intent; PersonalInfoSettingActivity ignores results that lack
     * either of them.
     */
    private void choose(int sex) {
        setResult(RESULT_OK, new Intent().putExtra("sexStatus", sex));
        finish();
    }
}
