/*
 * Reuses everything SelectAdminActivity sets up (layout, extras, adapter and loading), but swaps
 * in SelectAdminEventProcessor2 for row taps, both buttons and activity results.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.event_processor.SelectAdminEventProcessor2;

/**
 * Picks the managers of one type ("type": 4 approval, 5 issue, 6 apply, 7 seal) from the staff.
 */
public class SelectAdminActivity2 extends SelectAdminActivity {

    private SelectAdminEventProcessor2 mProcessor2;

    @Override
    protected void initEvent() {
        // This replaces initEvent without calling super, so the parent's mProcessor stays null;
        // that is why handleResult is overridden as well.
        mProcessor2 = new SelectAdminEventProcessor2(this);
        getAdapter().setOnItemClickListener(mProcessor2);
        findViewById(R.id.select_staff_btn_affirm).setOnClickListener(mProcessor2::onClick);
        findViewById(R.id.select_staff_tv_add_staff).setOnClickListener(mProcessor2::onClick);
    }

    @Override
    protected void handleResult(int requestCode, int resultCode, Intent data) {
        // Results go only to mProcessor2.
        mProcessor2.onActivityResult(requestCode, resultCode, data);
    }
}
