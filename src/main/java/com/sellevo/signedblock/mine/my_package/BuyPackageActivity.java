/*
 * Package purchase screen on the shared plain layout, titled from a string resource. It has no
 * data or event handling of its own.
 */
package com.sellevo.signedblock.mine.my_package;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class BuyPackageActivity extends BaseActivity {

    /**
     * Needs an Activity rather than any Context. The given type travels as an int extra under the
     * key "type".
     */
    public static void open(Activity activity, int type) {
        Intent intent = new Intent(activity, BuyPackageActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.buy_package);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
