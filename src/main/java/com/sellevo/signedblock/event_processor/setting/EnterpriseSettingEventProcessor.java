/*
 * Maps taps on the enterprise-settings function list to navigation, keyed by each item's funcSign
 * string. Signs that are not listed do nothing. Several entries call the same view-model method
 * and differ only in the numeric type they write into the view data first. The approval-process
 * entry shows a bottom list and converts the chosen row into a type before navigating. onClick and
 * onActivityResult are not interface overrides, so they run only when the activity calls them.
 * After a set-admin screen reports a refresh, the admin staff list is reloaded.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.setting.ChangeLegalPersonActivity;
import com.sellevo.signedblock.activity.setting.EnterpriseSettingActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;

public class EnterpriseSettingEventProcessor implements BaseQuickAdapter.OnItemClickListener {

    private EnterpriseSettingActivity mActivity;


    public EnterpriseSettingEventProcessor(EnterpriseSettingActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Only the back button is handled here, and any other id is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.mActivity.finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FuncPermissByUserIdBean funcPermissByUserIdBean = mActivity.getAdapter().getItem(position);
        String funcSign = funcPermissByUserIdBean.funcSign;

        // Switching on a String throws a NullPointerException if funcSign is null.
        switch (funcSign) {
            case "companyManage":
                mActivity.getViewModel().setEnterpriseAdmin();
                break;

            case "staffManage":
                mActivity.getViewModel().enterStaffManager();
                break;
            case "flowRoleManage":
                mActivity.getViewModel().enterRoleMemberManager(0);
                break;


            // approvalAdmin, sealMgrAdmin, applyMgr12345 and setIssueManager all end in
            // setApprovalOrIssueManager. They write type 4, 7, 6 and 5 respectively.
            case "approvalAdmin":
                mActivity.getViewData().type = 4;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "sealMgrAdmin":
                mActivity.getViewData().type = 7;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "applyMgr12345":
                mActivity.getViewData().type = 6;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "approvalProcess":
                //审批流程
                String[] items = {"设置合同流程", "设置签发流程", "设置文件审批流程","设置印章审批流程"};
                // The popup uses a light theme with a shadowed background. The tapped row's text
                // is passed on as the screen title.
                new XPopup.Builder(mActivity)
                        .isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("审批流程设置", items,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        // Positions 0 and 1 both map to type 0, position 2 to type
                                        // 1 and position 3 to type 2. For example, picking the
                                        // fourth entry calls enterApprovalProcess2 with that
                                        // entry's text and type 2. An unexpected position keeps
                                        // the default 0.
                                        int type = 0;
                                        switch (position) {
                                            case 0:
                                            case 1:
                                                type = 0;
                                                break;
                                            case 2:
                                                type = 1;
                                                break;
                                            case 3:
                                                type = 2;
                                                break;
                                        }
                                        mActivity.getViewModel().enterApprovalProcess2(text, type);
                                    }
                                }).show();
                break;
            case "governmentApprovalProcess":
                // Unlike the bottom-list path, this one also stores type 1 and jumpPage 76 in the
                // view data before entering with a fixed title and type 1.
                mActivity.getViewData().type = 1;
                mActivity.getViewData().jumpPage = 76;
                mActivity.getViewModel().enterApprovalProcess2("设置审批流程", 1);
                break;
            case "setApproveManager":
                // Only a toast is shown, and no screen opens.
                Toaster.showShort("该流程已迁移到审批流程设置");
                break;
            case "setIssueManager":
                mActivity.getViewData().type = 5;
                mActivity.getViewModel().setApprovalOrIssueManager();
                break;
            case "setIssuingCC":
                // setIssuingCC and settingAuthorization share enterAuthUserFunctionList, with type
                // 1 and type 2 respectively.
                mActivity.getViewData().type = 1;
                mActivity.getViewModel().enterAuthUserFunctionList();
                break;
            case "CompanyLegalChange":
                // The company name and id are sent as extras under these keys. A null
                // mCertificateBean throws here, as it does in the menu and contract branches
                // below.
                CertificateBean certificateBean = mActivity.getViewData().mCertificateBean;
                ActivityStartManager.startActivity(mActivity, ChangeLegalPersonActivity.class,
                        "companyName", certificateBean.getCompanyName(),
                        "companyId", certificateBean.getCompanyId());
                break;

            case "meetingManage":
                //会议管理
                mActivity.getViewModel().enterMeettingManagement();
                break;
            case "actManage":
                //活动管理
                mActivity.getViewModel().enterActivityManagementManager();
                break;
            case "checkWork":
                //考勤管理
                mActivity.getViewModel().enterEnterpriseClockManagement();
                break;

            case "setMenuManage":
                //菜单管理
                MyPackageActivity.open(mActivity, 1, mActivity.getViewData().mCertificateBean.getCompanyId());
                break;
            case "companyContract":
                //机构合同
                ContractListActivity.open(mActivity, mActivity.getViewData().mCertificateBean.getCompanyId(),
                        mActivity.getViewData().mCertificateBean.getCompanyName(), 4, "机构合同", 2, 10);
                break;
            case "roleStaffManage":
                //角色成员管理
                mActivity.getViewModel().enterRoleMemberManager(3);
                break;
            case "settingAuthorization":
                //设置授权
                mActivity.getViewData().type = 2;
                mActivity.getViewModel().enterAuthUserFunctionList();
                break;
            default:
                break;
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must match. Any other result is ignored.
        if (requestCode == Constant.REQUEST_CODE_SET_ADMIN && resultCode == Constant.RESULT_CODE_REFRESH) {
            mActivity.getViewModel().getAdminStaff(false);
        }
    }
}
