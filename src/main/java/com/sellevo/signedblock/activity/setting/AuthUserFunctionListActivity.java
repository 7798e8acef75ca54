/*
 * Loads the staff list for one function of a company, lets rows be ticked by tapping, and on
 * confirm saves the ticked users' ids. body builds the companyId and type fields shared by the
 * load and the save requests. save adds userIds as a comma-joined string and closes the screen
 * only on success. The selection lives in each item's isSelected flag, so save reads it straight
 * from the adapter's data.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.AuthUserFunctionListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.AuthUserFunctionBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The staff who have one function ("type": 1 issuing CC, 2 authorisation), ticked on and off and
 * saved.
 */
public class AuthUserFunctionListActivity extends BaseActivity {

    /**
     * Only seeds the adapter; save reads mAdapter.getData() rather than this field.
     */
    private final List<AuthUserFunctionBean> mDatas = new ArrayList<>();
    private AuthUserFunctionListAdapter mAdapter;
    private CertificateBean mCertificateBean;
    private int mType;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCertificateBean = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        // A missing type defaults to 1, which gives the issuing-CC title; any other value gives
        // the authorization title.
        mType = getIntent().getIntExtra("type", 1);
        mBaseTvTitle.setText(mType == 1 ? R.string.set_issuing_cc : R.string.setting_authorization);
        mAdapter = new AuthUserFunctionListAdapter(mDatas);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A new map on every call, so the userIds that save adds never leak into a later request.
     */
    private Map<String, Object> body() {
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", mCertificateBean.getCompanyId());
        body.put("type", mType);
        return body;
    }

    @Override
    protected void initData() {
        RxManager.getMethod().getAuthUserFunctionList(CustomEncryptUtil.customEncrypt(body()))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<AuthUserFunctionBean>>(this) {
                    @Override
                    public void onSuccess(List<AuthUserFunctionBean> users, String msg) {
                        mAdapter.setNewData(users);
                    }
                });
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuthUserFunctionBean user = mAdapter.getItem(position);
            // Flips the tick in place and redraws only that row.
            user.isSelected = !user.isSelected;
            mAdapter.notifyItemChanged(position);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> save());
    }

    private void save() {
        StringBuilder ids = new StringBuilder();
        for (AuthUserFunctionBean user : mAdapter.getData()) {
            if (user.isSelected) {
                // A separator goes only between entries: ticked ids 5 and 9 give "5,9". With
                // nothing ticked the string is empty and is still sent.
                ids.append(ids.length() > 0 ? "," : "").append(user.getUserId());
            }
        }
        Map<String, Object> body = body();
        body.put("userIds", ids.toString());
        RxManager.getMethod().addOrDeleteUserFunction(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Toaster.showShort("保存成功");
                        // Leaves only on success; on failure the screen stays with the ticks
                        // intact.
                        finish();
                    }
                });
    }
}
