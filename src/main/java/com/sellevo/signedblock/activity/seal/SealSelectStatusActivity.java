/*
 * Lists the three seal statuses and returns the tapped one as sealStatus before closing. The
 * labels come from DataUtil.getSealStatusName for codes 1 to 3.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.DataUtil;

/**
 * 选择印章状态: in use, stopped or cancelled; returns sealStatus (1, 2, 3).
 */
public class SealSelectStatusActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_picker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择印章状态");
        // This array must stay in code order, because the result is the row position plus one.
        String[] names = {DataUtil.getSealStatusName(1), DataUtil.getSealStatusName(2), DataUtil.getSealStatusName(3)};
        ((ListView) findViewById(R.id.lv_seal_picker)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        ((ListView) findViewById(R.id.lv_seal_picker)).setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 returns 1 and row 2 returns 3.
            setResult(RESULT_OK, new Intent().putExtra("sealStatus", position + 1));
            finish();
        });
    }
}
