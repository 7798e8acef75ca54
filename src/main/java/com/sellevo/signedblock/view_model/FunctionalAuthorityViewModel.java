/*
 * init reads the company certificate and the role id from the intent, then getPermissions fetches
 * that role's functions into the view data's list and refreshes the adapter. The user ticks
 * entries, and save joins the funcSign of each selected entry and posts them with the same company
 * and role id. body() builds those shared fields from the view data, so init must run before
 * either request.
 */
package com.sellevo.signedblock.view_model;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.FunctionalAuthorityViewData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a role's function permissions ("CertificateBean", "roleId") and saves the ticked ones.
 */
public class FunctionalAuthorityViewModel {

    private FunctionalAuthorityActivity mActivity;

    public FunctionalAuthorityViewModel(FunctionalAuthorityActivity activity) {
        mActivity = activity;
    }

    /**
     * A new map is built on each call, so the funcSigns key that save adds never reaches the
     * loading request.
     */
    private Map<String, Object> body() {
        FunctionalAuthorityViewData data = mActivity.getViewData();
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", data.mCertificateBean.getCompanyId());
        body.put("roleId", data.roleId);
        return body;
    }

    public void init() {
        FunctionalAuthorityViewData data = mActivity.getViewData();
        data.mCertificateBean = (CertificateBean) mActivity.getIntent().getSerializableExtra("CertificateBean");
        data.roleId = mActivity.getIntent().getStringExtra("roleId");
        getPermissions();
    }

    public void getPermissions() {
        mActivity.setRefreshing(true);
        RxManager.getMethod().getRolePermissionByRoleId(CustomEncryptUtil.customEncrypt(body()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<FuncPermissByUserIdBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<FuncPermissByUserIdBean> functions, String msg) {
                        // The list is replaced rather than appended, so loading again does not
                        // duplicate entries.
                        mActivity.getViewData().mDatas.clear();
                        mActivity.getViewData().mDatas.addAll(functions);
                        mActivity.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        // onFinish gets hasError and is the end step for both outcomes, so the
                        // indicator turned on above always stops.
                        mActivity.setRefreshing(false);
                    }
                });
    }

    public void save() {
        StringBuilder signs = new StringBuilder();
        for (FuncPermissByUserIdBean function : mActivity.getViewData().mDatas) {
            if (function.isSelected) {
                // A comma goes only before the second and later signs, so ticked signs a, b and c
                // give "a,b,c", and nothing ticked sends an empty string.
                signs.append(signs.length() > 0 ? "," : "").append(function.funcSign);
            }
        }
        Map<String, Object> body = body();
        body.put("funcSigns", signs.toString());
        RxManager.getMethod().addOrUpdateRoleFuncPermission(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Toaster.showShort("保存成功");
                        // The screen closes only after the server accepts the save; a failed save
                        // leaves it open with the ticks kept.
                        mActivity.finish();
                    }
                });
    }
}
