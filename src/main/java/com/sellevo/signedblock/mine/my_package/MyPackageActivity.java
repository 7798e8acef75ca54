/*
 * Package overview screen started through either open overload, which carry the package type and
 * an optional company id as extras. The screen itself sets only its title on the shared plain
 * layout.
 */
package com.sellevo.signedblock.mine.my_package;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class MyPackageActivity extends BaseActivity {

    /**
     * type 0 个人套餐, 1 机构套餐 (companyId 机构id)
     */
    public static void open(Context context, int type) {
        // Delegates with a null companyId, which is still put as an extra, so a reader of
        // "companyId" gets null for a personal package.
        open(context, type, null);
    }

    /**
     * The type and companyId travel as the extras "type" and "companyId".
     */
    public static void open(Context context, int type, String companyId) {
        Intent intent = new Intent(context, MyPackageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("我的套餐");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}
