/*
 * Drives the enterprise settings screen. init starts two independent requests: the functions the
 * current user may use, which fill mDatas, and the company staff, from which the admin's name is
 * taken. Each navigation method opens a screen with the company's CertificateBean attached, plus a
 * type, title or jumpPage where that screen needs one. The two admin pickers return for a result
 * under the same request code. The other screens are simply started.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;

import com.sellevo.signedblock.activity.setting.ActivityManagementActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.activity.setting.AuthUserFunctionListActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseClockManagementActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.activity.setting.MeetingManagementActivity;
import com.sellevo.signedblock.activity.setting.RoleMemberManagerActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.EnterpriseSettingViewData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the enterprise functions the user may use and the admin, and opens each function's screen.
 */
public class EnterpriseSettingViewModel {

    private EnterpriseSettingActivity mActivity;

    public EnterpriseSettingViewModel(EnterpriseSettingActivity activity) {
        mActivity = activity;
    }

    private EnterpriseSettingViewData data() {
        return mActivity.getViewData();
    }

    /**
     * Both loads send only the company id.
     */
    private Map<String, Object> companyBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", data().mCertificateBean.getCompanyId());
        return body;
    }

    public void init() {
        RxManager.getMethod().getFuncPermissByUserId(CustomEncryptUtil.customEncrypt(companyBody()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<FuncPermissByUserIdBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<FuncPermissByUserIdBean> functions, String msg) {
                        // The function list is replaced, not merged, on each load.
                        data().mDatas.clear();
                        if (functions != null) {
                            data().mDatas.addAll(functions);
                        }
                        mActivity.refreshView();
                    }
                });
        // Runs alongside the function request, not after it, so either result may redraw first.
        getAdminStaff(true);
    }

    /**
     * Reloads the staff to show who the admin is.
     */
    public void getAdminStaff(boolean showProgress) {
        // showProgress lets a reload after returning from a picker run without the progress view.
        RxManager.getMethod().getCompanyUserList(CustomEncryptUtil.customEncrypt(companyBody()))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                    @Override
                    public void onStart() {
                        setShowProgress(showProgress);
                    }

                    @Override
                    public void onSuccess(List<StaffBean> staff, String msg) {
                        // Reset first, so if no one is flagged admin the old name doesn't linger;
                        // with several flagged, the last in the list wins.
                        data().adminName = null;
                        for (StaffBean bean : staff) {
                            if (bean.isAdmin()) {
                                data().adminName = bean.getRealName();
                            }
                        }
                        mActivity.refreshView();
                    }
                });
    }

    /**
     * Every screen opened from here receives the company's CertificateBean.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(mActivity, screen).putExtra("CertificateBean", data().mCertificateBean);
    }

    /** Picks a new enterprise admin; comes back as request 15, result 14. */
    public void setEnterpriseAdmin() {
        mActivity.startActivityForResult(intent(SelectAdminActivity.class).putExtra("title", "设置企业管理员"), Constant.REQUEST_CODE_SET_ADMIN);
    }

    /** Picks the managers of viewData.type. */
    public void setApprovalOrIssueManager() {
        // Uses the same request code as setEnterpriseAdmin, and viewData.type selects which
        // managers are edited.
        mActivity.startActivityForResult(intent(SelectAdminActivity2.class).putExtra("type", data().type), Constant.REQUEST_CODE_SET_ADMIN);
    }

    public void enterStaffManager() {
        mActivity.startActivity(intent(StaffManagerActivity.class));
    }

    public void enterRoleMemberManager(int type) {
        mActivity.startActivity(intent(RoleMemberManagerActivity.class).putExtra("type", type));
    }

    public void enterApprovalProcess2(String title, int type) {
        // jumpPage is passed through unchanged from this screen's view data.
        mActivity.startActivity(intent(ApprovalLevelActivity.class).putExtra("title", title)
                .putExtra("type", type).putExtra("jumpPage", data().jumpPage));
    }

    public void enterAuthUserFunctionList() {
        mActivity.startActivity(intent(AuthUserFunctionListActivity.class).putExtra("type", data().type));
    }

    public void enterMeettingManagement() {
        mActivity.startActivity(intent(MeetingManagementActivity.class));
    }

    public void enterActivityManagementManager() {
        mActivity.startActivity(intent(ActivityManagementActivity.class));
    }

    public void enterEnterpriseClockManagement() {
        mActivity.startActivity(intent(EnterpriseClockManagementActivity.class));
    }
}
