/*
 * Runs the staff picker for both SelectAdminActivity and SelectAdminActivity2; the concrete
 * activity class decides the mode. init loads the company staff into mDatas. selectStaffBean flags
 * one person in admin mode and toggles people in managers mode. confirm either saves the flagged
 * ids as managers of viewData.type, or, for an admin, starts a face check whose result reaches
 * faceResult, which uploads the face and then sets the admin. Both saves finish with the refresh
 * result code, and adding a person reloads the list.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.activity.setting.AddNewStaffActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.presenter.IdPresenter;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Staff picker work: loads the company's staff, marks the choice (one on SelectAdminActivity,
 * several managers of viewData.type on SelectAdminActivity2), adds new staff and saves the choice
 * (an admin after a face check), answering result code 14.
 */
public class SelectAdminViewModel {

    private SelectAdminActivity mActivity;

    public SelectAdminViewModel(SelectAdminActivity activity) {
        mActivity = activity;
    }

    private SelectAdminViewData data() {
        return mActivity.getViewData();
    }

    /**
     * The mode is decided by the activity's class, not by a flag in the view data.
     */
    private boolean isManagers() {
        return mActivity instanceof SelectAdminActivity2;
    }

    private Map<String, Object> companyBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", data().mCertificateBean.getCompanyId());
        return body;
    }

    public void init() {
        RxManager.getMethod().getCompanyUserList(CustomEncryptUtil.customEncrypt(companyBody()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<StaffBean> staff, String msg) {
                        data().mDatas.clear();
                        // The list is replaced on each load, so any selection flags from earlier
                        // are dropped.
                        data().mDatas.addAll(staff);
                        mActivity.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    public void selectStaffBean(int position, StaffBean bean) {
        if (isManagers()) {
            // Managers mode toggles, so any number of people can be picked.
            bean.isSelected = !bean.isSelected;
        } else {
            for (StaffBean staff : data().mDatas) {
                // Admin mode keeps exactly one person flagged, compared by identity.
                staff.isSelected = staff == bean;
            }
        }
        mActivity.getAdapter().notifyDataSetChanged();
    }

    public void confirm() {
        Map<String, Object> body = companyBody();
        if (isManagers()) {
            // Flagged users are joined with commas, for example users a and c give "a,c"; with
            // none flagged the string is empty.
            StringBuilder ids = new StringBuilder();
            for (StaffBean staff : data().mDatas) {
                if (staff.isSelected) {
                    ids.append(ids.length() > 0 ? "," : "").append(staff.getUserId());
                }
            }
            body.put("type", data().type);
            body.put("userIds", ids.toString());
            RxManager.getMethod().setAdminApproval(CustomEncryptUtil.customEncrypt(body))
                    .compose(RxUtil.schedulers(mActivity)).subscribe(saved());
            return;
        }
        // Admin mode checks viewData.staffBean, not the isSelected flags; faceResult later reads
        // the same field.
        if (data().staffBean == null) {
            Toaster.showShort("请先选择人员");
            return;
        }
        // The admin is handed over only after a face check, which comes back as request 0.
        new IdPresenter(mActivity).faceIdentify();
    }

    /**
     * One success path shared by both saves: a toast, result code RESULT_CODE_REFRESH, then the
     * screen closes.
     */
    private RxCallback<Object> saved() {
        return new RxCallback<Object>(mActivity) {
            @Override
            public void onSuccess(Object result, String msg) {
                Toaster.showShort("设置成功");
                mActivity.setResult(Constant.RESULT_CODE_REFRESH);
                mActivity.finish();
            }
        };
    }

    /**
     * The face check before handing the admin over: the face is uploaded and reported, then the
     * admin saved; without a face picture nothing is saved.
     */
    public void faceResult(String facePath) {
        // A missing path or a path to a file that doesn't exist stops the handover before anything
        // is uploaded.
        if (facePath == null || !new File(facePath).exists()) {
            Toaster.showShort("人脸识别失败，请重试");
            return;
        }
        // setAdmin is sent only from inside the upload callback, so the admin changes only after
        // the face upload has reported back.
        new IdPresenter(mActivity).uploadFace(facePath, msg -> {
            Map<String, Object> body = companyBody();
            body.put("userId", data().staffBean.getUserId());
            RxManager.getMethod().setAdmin(CustomEncryptUtil.customEncrypt(body))
                    .compose(RxUtil.schedulers(mActivity)).subscribe(saved());
        });
    }

    /** Picks a person to add; comes back as request 13 with "signerId" and "hireDate". */
    public void intentAddNewStaff() {
        Intent intent = new Intent(mActivity, AddNewStaffActivity.class);
        intent.putExtra("CertificateBean", data().mCertificateBean);
        // The request code 13 is a literal here, so the result handling must match it.
        mActivity.startActivityForResult(intent, 13);
    }

    public void addNewStaff(String signerId, String hireDate) {
        Map<String, Object> body = companyBody();
        body.put("signerId", signerId);
        body.put("hireDate", hireDate);
        RxManager.getMethod().setEnterpriseStaff(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // A successful add reloads the whole staff list through init.
                        init();
                    }
                });
    }
}
