/*
 * Edits a company's approval flow, an ordered list of levels that each hold roles, together with
 * the one executor used for seals. init turns the server's flow into FlowLevelBean rows in
 * viewData.mDatas. Adding, deleting and role-editing work on those rows locally and renumber them.
 * saveLevel sends every level's role ids and, when the flow needs an executor, chains a second
 * request before finishing. Every request carries the same companyId and type, built by body().
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.setting.SelectFlowRoleActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads, edits and saves a company's approval levels and seal executor.
 */
public class ApprovalLevelViewModel {

    /**
     * The activity holds the view data, including mCertificateBean, type and the level rows.
     */
    private ApprovalLevelActivity mActivity;

    public ApprovalLevelViewModel(ApprovalLevelActivity activity) {
        mActivity = activity;
    }

    private ApprovalLevelViewData data() {
        return mActivity.getViewData();
    }

    /**
     * A fresh map on each call, so keys added for one request never leak into another.
     */
    private Map<String, Object> body() {
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", data().mCertificateBean.getCompanyId());
        body.put("type", data().type);
        return body;
    }

    public void init() {
        RxManager.getMethod().getApprovalFlow(CustomEncryptUtil.customEncrypt(body()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<ApprovalFlowBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<ApprovalFlowBean> flow, String msg) {
                        // The rows are rebuilt from scratch on each load; role lists are copied
                        // into new level objects.
                        data().mDatas.clear();
                        if (flow != null) {
                            for (ApprovalFlowBean bean : flow) {
                                FlowLevelBean level = new FlowLevelBean();
                                level.level = bean.level;
                                if (bean.roleList != null) {
                                    level.roleList.addAll(bean.roleList);
                                }
                                data().mDatas.add(level);
                                // The executor is overwritten on every entry, so the last flow
                                // entry's executor is the one kept.
                                data().apointApprovalName = bean.executorName;
                                data().userId = bean.executorId;
                            }
                        }
                        // The button is enabled only when an executor name was found.
                        data().mBtnEnable = !CommonUtils.isEmpty(data().apointApprovalName);
                        mActivity.refreshView();
                        mActivity.refreshBtnStatus();
                    }
                });
    }

    public void addLevel() {
        FlowLevelBean level = new FlowLevelBean();
        // A new level starts with no roles; renumbering gives it the last number.
        data().mDatas.add(level);
        renumber();
    }

    public void deleteLevel(int position) {
        data().mDatas.remove(position);
        renumber();
    }

    /**
     * Keeps the levels numbered 1 to n in list order. Deleting position 1 of levels 1,2,3 leaves
     * the former level 3 renumbered as 2.
     */
    private void renumber() {
        for (int i = 0; i < data().mDatas.size(); i++) {
            data().mDatas.get(i).level = i + 1;
        }
        mActivity.refreshView();
    }

    /**
     * Opens the role picker for this level; it comes back as request 16 with the position.
     */
    public void editFlowRole(int position, FlowLevelBean bean) {
        Intent intent = new Intent(mActivity, SelectFlowRoleActivity.class);
        intent.putExtra("CertificateBean", data().mCertificateBean);
        intent.putExtra("position", position);
        // The level's current roles go along as the picker's preselection.
        intent.putParcelableArrayListExtra("selected_list", bean.roleList);
        mActivity.startActivityForResult(intent, Constant.REQUEST_CODE_EDIT_LEVEL_ROLE);
    }

    /**
     * position is the one passed to editFlowRole and returned with the result; null roles leaves
     * the level empty.
     */
    public void updateLevelRole(int position, List<RoleBean> roles) {
        FlowLevelBean level = data().mDatas.get(position);
        level.roleList.clear();
        if (roles != null) {
            level.roleList.addAll(roles);
        }
        mActivity.refreshView();
    }

    /**
     * Saves the levels, then the seal executor when the flow needs one.
     */
    public void saveLevel() {
        // One role-id string per level, in list order, which is also the level order.
        List<String> levels = new ArrayList<>();
        for (FlowLevelBean level : data().mDatas) {
            levels.add(level.getRoleIds());
        }
        Map<String, Object> body = body();
        body.put("levels", levels);
        RxManager.getMethod().editApprovalFlowNew(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // The executor is saved only after the levels are saved, and the screen
                        // closes only after the last request succeeds.
                        if (data().isNeedAddExecutor) {
                            addExecutor();
                        } else {
                            saved();
                        }
                    }
                });
    }

    private void addExecutor() {
        Map<String, Object> body = body();
        // Sends the executor userId kept from init, which deleteExecutor sets to null.
        body.put("userId", data().userId);
        RxManager.getMethod().addExecutor(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        saved();
                    }
                });
    }

    private void saved() {
        Toaster.showShort("保存成功");
        mActivity.finish();
    }

    public void deleteExecutor() {
        RxManager.getMethod().deleteExecutor(CustomEncryptUtil.customEncrypt(body()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // The local executor is cleared only once the server confirms, and the
                        // button is disabled with it.
                        data().apointApprovalName = null;
                        data().userId = null;
                        data().mBtnEnable = false;
                        mActivity.refreshView();
                        mActivity.refreshBtnStatus();
                    }
                });
    }
}
