/*
 * Loads the seal types for the companyId extra from the server and lists their names. A tap
 * returns that type's sealType and sealTypeText as an OK result. mTypes is filled in the same loop
 * and order as the shown names, which is what lets a row position index the type. Until the
 * request succeeds the list has no adapter, so there is nothing to tap.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.seal.SealTypesBean;
import com.sellevo.signedblock.body.seal.SealListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择印章类型: the company's seal types (extra companyId); returns sealType and sealTypeText.
 */
public class SealSelectTypeActivity extends BaseActivity {
    /**
     * Kept parallel to the adapter rows: index i here is row i on screen.
     */
    private final List<SealTypesBean> mTypes = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_picker;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择印章类型");
    }

    @Override
    protected void initData() {
        // Only the company id comes from the intent; the other arguments are fixed.
        SealListBody body = new SealListBody(getIntent().getStringExtra("companyId"), null, 1, 0);
        // The body is passed through CustomEncryptUtil.customEncrypt before the request is made.
        RxManager.getMethod().getSealTypes(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<SealTypesBean>>(this) {
                    @Override
                    public void onSuccess(List<SealTypesBean> types, String msg) {
                        List<String> names = new ArrayList<>();
                        for (SealTypesBean type : types) {
                            // Appended together with names, so both lists keep the same order and
                            // length.
                            mTypes.add(type);
                            names.add(type.getSealTypeText());
                        }
                        ((ListView) findViewById(R.id.lv_seal_picker)).setAdapter(new ArrayAdapter<>(
                                SealSelectTypeActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    @Override
    protected void initEvent() {
        ((ListView) findViewById(R.id.lv_seal_picker)).setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // Looks up the type by row position in mTypes, relying on the parallel order built in
            // onSuccess.
            intent.putExtra("sealType", mTypes.get(position).getSealType());
            intent.putExtra("sealTypeText", mTypes.get(position).getSealTypeText());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
