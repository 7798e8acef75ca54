package com.sellevo.signedblock.activity.unuse;

import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class AddFolderListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("添加到文件夹");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
