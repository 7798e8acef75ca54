/*
 * Handles the seal approval-process screen: tapping a process row, confirming, and taking back the
 * approvers picked on another screen. A row tap stores that process's id in the activity's view
 * data as flowId. The confirm button reads flowId to choose one of two paths. When flowId is "-4",
 * confirm opens SelectOrgAdminActivity for the company and waits on REQUEST_CODE_APPROVAL_PEOPLE;
 * onActivityResult then converts the returned users and calls commitData2. Any other flowId goes
 * straight to commitData.
 */
package com.sellevo.signedblock.event_processor.contract;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.SetSealApprovalProcessActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.contract.SelectPeopleBean;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SetSealApprovalProcessEventProcessor implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private SetSealApprovalProcessActivity mActivity;
    public SetSealApprovalProcessEventProcessor(SetSealApprovalProcessActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // The double negation reduces to "flowId is non-empty and equals -4". For example,
            // flowId "-4" opens the approver picker, while "12", null or an empty string fall
            // through to commitData.
            if (!(CommonUtils.isEmpty(mActivity.getViewData().flowId) || !mActivity.getViewData().flowId.equals("-4"))) {
                CertificateBean certificateBean = new CertificateBean();
                certificateBean.setCompanyId(mActivity.getViewData().companyId);
                // The picker gets the PAGE_APPROVAL_PEOPLE type and a CertificateBean scoped to
                // this company. Its result comes back in onActivityResult under
                // REQUEST_CODE_APPROVAL_PEOPLE.
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_APPROVAL_PEOPLE,mActivity, SelectOrgAdminActivity.class, "type", Constant.PAGE_APPROVAL_PEOPLE,"CertificateBean", certificateBean);
            } else {
                mActivity.getViewModel().commitData();
            }
        }
    }

    /**
     * Closes the screen without committing anything.
     */
    public void back() {
        mActivity.finish();
    }

    /**
     * 选择审批流程
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_layout) {
            SelectFileApprovalProcessListBean processBean = mActivity.getAdapter().getItem(position);

            // flowId is overwritten on every row tap, so the last row tapped decides which path
            // confirm takes.
            mActivity.getViewData().flowId = (processBean.getId());
            mActivity.getViewModel().clickSelected(processBean, position);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return without an Intent is ignored, so approvalUserVos keeps its earlier value.
        if (data == null) {
            return;
        }
        if (requestCode == Constant.REQUEST_CODE_APPROVAL_PEOPLE) {
            //选择审批人员返回
            List<UserImgNameBean> users = (List<UserImgNameBean>) data.getSerializableExtra("userList");
            Logger.d("返回了审批人员人员", "data ==========" + users.size());
            List<SelectPeopleBean> peopleBeans = new ArrayList<>();
            // Each picked user becomes a SelectPeopleBean with type fixed at 1, in the order the
            // picker returned them.
            for (UserImgNameBean bean : users) {
                SelectPeopleBean peopleBean = new SelectPeopleBean();
                peopleBean.setUserId(bean.getUserId());
                peopleBean.setName(bean.getUserName());
                peopleBean.setType(1);
                peopleBeans.add(peopleBean);
            }
            // The new list replaces approvalUserVos before commitData2 runs, so the commit uses
            // these approvers.
            mActivity.getViewData().approvalUserVos = peopleBeans;
            mActivity.getViewModel().commitData2();
        }
    }
}
