/*
 * Offers two fixed choices and returns the tapped one to the caller as an OK result, then closes.
 * Row 0 sends selType 1 with an empty selList. Row 1 sends selType 0 with a one-entry selList
 * holding the signed-in user's id and real name, taken from UserManager.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.network.UserManager;

import java.util.ArrayList;

/**
 * 选择可使用人: everyone (selType 1) or the user himself (selType 0 with selList); extras
 * companyId and, from seal details, the current usesList and all.
 */
public class SealCanUserActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_picker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择可使用人");
        // The order of these labels matters, because the click handler maps row positions to
        // selType.
        String[] names = {"全部人员", "仅本人"};
        ((ListView) findViewById(R.id.lv_seal_picker)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        ((ListView) findViewById(R.id.lv_seal_picker)).setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<ChoosePeople> list = new ArrayList<>();
            // Only row 1 fills the list. For row 0 an empty list is still put, so the selList
            // extra is always present.
            if (position == 1) {
                UserManager user = UserManager.getInstance();
                list.add(new ChoosePeople(user.getUserId(), user.getUser().getRealName()));
            }
            // Positions map inversely: position 0 becomes selType 1, and position 1 becomes
            // selType 0.
            setResult(RESULT_OK, new Intent().putExtra("selType", position == 0 ? 1 : 0).putExtra("selList", list));
            finish();
        });
    }
}
