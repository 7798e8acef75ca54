/*
 * Handles the seal-details screen: going back, editing status, usable people and custodian,
 * opening the more menu and the use-seal approval screen, and saving. The pickers return through
 * onActivityResult, which writes into the view data's fields and, for people and manager, into its
 * bean as well, then refreshes the views. Submit stores the trimmed use-seal code and requires a
 * manager id before calling modifySealSeal. That id is filled in by the manager result. Results
 * are applied only when resultCode is RESULT_OK and an Intent is present.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.UseSealApprovalProcessActivity;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealDetailsActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;
import java.util.List;

public class SealDetailsEventProcessor {
    private SealDetailsActivity mActivity;

    public SealDetailsEventProcessor(SealDetailsActivity activity) {
        mActivity = activity;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            //选择印章状态
            case R.id.tv_seal_status:
                // The chosen status comes back under REQUEST_CODE_SET_SEAL_STATUS and is passed to
                // setSealStatus.
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_SET_SEAL_STATUS, mActivity,
                        SealSelectStatusActivity.class, "companyId", mActivity.getViewData().companyId);
                break;
            case R.id.btn_seal_submit:
                // The code is stored before the manager check, so it stays in the view data even
                // when saving stops.
                mActivity.getViewData().useSealCode = mActivity.etUseSealCode.getText().toString().trim();
                if (CommonUtils.isEmpty(mActivity.getViewData().mMgrUserId)) {
                    Toaster.showShort("请选择管理人");
                    return;
                }
                mActivity.getViewModel().modifySealSeal();
                break;
            case R.id.tv_seal_can_be_user://选择可使用人
                // The current usesList and all travel as extras together with the company id.
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_SET_SEAL_USE_PEOPLE,
                        mActivity, SealCanUserActivity.class, "usesList", mActivity.getViewData().usesList, "all",
                        mActivity.getViewData().all, "companyId", mActivity.getViewData().companyId);
                break;
            case R.id.tv_seal_custodian://保管人
                CertificateBean bean = new CertificateBean();
                bean.setCompanyId(mActivity.getViewData().companyId);
                // The result returns under REQUEST_CODE_SET_SEAL_MANAGER and sets the manager id
                // that submit checks.
                YqlIntentUtils.startSelectPeopleCallBackIntent(mActivity, bean,
                        73,
                        true, true,Constant.REQUEST_CODE_SET_SEAL_MANAGER);
                break;
            case R.id.iv_more_definite:
                // Opens the activity's "more" options for this seal.
                mActivity.setSealMore();
                break;
            case R.id.cl_use_seal_approval_process:
                ActivityStartManager.startActivity(mActivity, UseSealApprovalProcessActivity.class);
                break;

            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result that carries an Intent is applied.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case Constant.REQUEST_CODE_SET_SEAL_TYPE://印章类型
                String typeText = data.getStringExtra("sealTypeText");
                // The returned text is handed to the activity as is; no type code is read here.
                mActivity.setSealTypeText(typeText);
                break;
            case Constant.REQUEST_CODE_SET_SEAL_STATUS://修改印章状态
                // A missing extra yields status 0 before it reaches setSealStatus.
                int status = data.getIntExtra("sealStatus", 0);

                mActivity.setSealStatus(status);
                break;
            case Constant.REQUEST_CODE_SET_SEAL_USE_PEOPLE://修改可使用人
                List<ChoosePeople> sealSelUsesPeopleList = (ArrayList) data.getSerializableExtra("selList");
                int allType = data.getIntExtra("selType", 0);
                // all and usesList are written both to the view data and to its bean, so the two
                // copies hold the same selection.
                mActivity.getViewData().all = (allType);
                mActivity.getViewData().bean.setAll(allType);
                mActivity.getViewData().bean.setUsesList(sealSelUsesPeopleList);
                mActivity.getViewData().usesList = (sealSelUsesPeopleList);
                mActivity.refreshAllView();
                break;
            case Constant.REQUEST_CODE_SET_SEAL_MANAGER://修改管理人
                List<ChoosePeople> list = (ArrayList) data.getSerializableExtra("userList");
                // An empty or missing list returns early and keeps the previous manager.
                if (CommonUtils.isEmpty(list)) {
                    return;
                }
                // Only the first person returned is used; its id feeds both mMgrUserId, which
                // submit checks, and the bean.
                mActivity.getViewData().mMgrUserId = (list.get(0).getId());//管理人id
                mActivity.getViewData().bean.setMgrRealName(list.get(0).getName());
                mActivity.getViewData().bean.setMgrUserId(list.get(0).getId());

                mActivity.refreshAllView();
                break;
        }
    }
}
