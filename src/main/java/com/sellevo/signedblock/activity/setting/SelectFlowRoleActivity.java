/*
 * Shows the company's roles with ticks on those already chosen and returns the set that is ticked
 * at the end. initData collects the ids of the roles passed in, fetches the role list for the
 * companyId of the CertificateBean extra, and ticks each fetched role whose id was passed. Taps
 * toggle isSelected in place. Confirm gathers the ticked roles and echoes back the caller's
 * position, so the caller knows which level they belong to.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the roles of one approval level from the company's roles; hands back "selected_list" and
 * the level's "position".
 */
public class SelectFlowRoleActivity extends BaseActivity {

    /**
     * Starts empty; setNewData later replaces it as the adapter's data with the fetched list.
     */
    private final List<RoleBean> mRoles = new ArrayList<>();
    private BaseQuickAdapter<RoleBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.select_role);
        mAdapter = new BaseQuickAdapter<RoleBean, BaseViewHolder>(R.layout.item_admin_management_list, mRoles) {
            @Override
            protected void convert(BaseViewHolder helper, RoleBean item) {
                helper.setText(R.id.tv_name, item.getRoleName());
                helper.getView(R.id.item_select_admin_iv_select).setSelected(item.isSelected);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Matching is by id, because the roles passed in are different objects from the ones the
        // server returns. For example, passed ids r1 and r3 tick only those two of the fetched
        // list.
        List<String> chosen = new ArrayList<>();
        ArrayList<RoleBean> selected = getIntent().getParcelableArrayListExtra("selected_list");
        if (selected != null) {
            for (RoleBean role : selected) {
                chosen.add(role.getId());
            }
        }
        // The extra is required, since its companyId scopes the request.
        CertificateBean certificateBean = (CertificateBean) getIntent().getSerializableExtra("CertificateBean");
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", certificateBean.getCompanyId());
        // The request body map goes through CustomEncryptUtil.customEncrypt before it is sent.
        RxManager.getMethod().getRoleListOld(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<List<RoleBean>>(this) {
                    @Override
                    public void onSuccess(List<RoleBean> roles, String msg) {
                        for (RoleBean role : roles) {
                            role.isSelected = chosen.contains(role.getId());
                        }
                        // After this, the adapter's data is the fetched list, not mRoles, so later
                        // reads go through mAdapter.getData().
                        mAdapter.setNewData(roles);
                    }
                });
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoleBean role = mAdapter.getItem(position);
            // Toggles in place and redraws only that row; nothing is returned until confirm.
            role.isSelected = !role.isSelected;
            mAdapter.notifyItemChanged(position);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Roles keep their list order. With nothing ticked, an empty list is still returned
            // with RESULT_OK.
            ArrayList<RoleBean> selected = new ArrayList<>();
            for (RoleBean role : mAdapter.getData()) {
                if (role.isSelected) {
                    selected.add(role);
                }
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selected_list", selected);
            // position is echoed unchanged, or -1 when the caller sent none.
            data.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
