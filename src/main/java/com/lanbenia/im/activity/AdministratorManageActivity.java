/*
 * A BaseActivity subclass with no presenter. Its layout holds the fragment, and initData passes
 * the group id down to it.
 */
package com.lanbenia.im.activity;

import android.os.Bundle;

import com.lanbenia.im.BaseActivity;
import com.lanbenia.im.R;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * The administrators screen of the group in the "group_id" extra (AdministratorManageFragment).
 */
public class AdministratorManageActivity extends BaseActivity<XPresent<Object>> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_administrator_manage;
    }

    @Override
    public XPresent<Object> newP() {
        return null;
    }

    @Override
    public String title() {
        return "管理员";
    }

    /**
     * The layout must declare a fragment tagged administrator_manage_fragment. That fragment
     * already exists here, because initData runs after the layout is inflated.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ((AdministratorManageFragment) getSupportFragmentManager().findFragmentByTag("administrator_manage_fragment"))
                .setGroupID(getIntent().getStringExtra("group_id"));
    }
}
