/*
 * Collects the form for creating a seal and validates it before submitting. Submit copies the five
 * text fields into NewSealViewData and checks them in a fixed order, showing a toast and stopping
 * at the first failure. It then calls either startQrCode (addSealType 1) or toRequest, which asks
 * the view model to submit. Seal type, status, usable people and manager are picked on other
 * screens started with request codes; onActivityResult writes their results into the same view
 * data and refreshes the views. Validation therefore reads whatever was last returned.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.NewSealActivity;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;

import java.util.ArrayList;
import java.util.List;

public class NewSealEventProcessor {
    private static final String TAG = "NewSealEventProcessor";

    private NewSealActivity mActivity;

    public NewSealEventProcessor(NewSealActivity activity) {
        mActivity = activity;
    }


    public void onClick(View view) {
        NewSealViewData viewData = mActivity.getViewData();
        String companyId = viewData.companyId;
        // The company-scoped bean is built on every click but is used only by the manager picker.
        CertificateBean bean = new CertificateBean();
        bean.setCompanyId(companyId);
        switch (view.getId()) {
            case R.id.iv_back://返回
                mActivity.finish();
                break;
            case R.id.btn_seal_submit://提交
                EditText ed_seal_code = mActivity.findViewById(R.id.et_seal_code);//印章编号
                EditText ed_seal_qr_code = mActivity.findViewById(R.id.et_use_seal_code);
                EditText ed_seal_name = mActivity.findViewById(R.id.et_seal_name);//印章名称
                EditText ed_seal_remarks = mActivity.findViewById(R.id.et_seal_remarks);//印章备注
                EditText ed_lisense = mActivity.findViewById(R.id.et_lisense);
                // All fields are copied before any check, so the view data holds the latest input
                // even when validation stops.
                viewData.lisense = ed_lisense.getText().toString().trim();
                viewData.sealCode = ed_seal_code.getText().toString().trim();
                viewData.useSealCode = ed_seal_qr_code.getText().toString().trim();
                viewData.sealName = ed_seal_name.getText().toString().trim();
                viewData.comments = ed_seal_remarks.getText().toString().trim();

                // The license is required only when addSealType is 1 and inKindType is 0. For
                // example, addSealType 2 skips it whatever inKindType is.
                if (viewData.addSealType == 1) {//系统开通激活
                    if (viewData.inKindType == 0) {
                        if (TextUtils.isEmpty(viewData.lisense)) {
                            Toaster.showLong("请先输入印章lisense...");//lisense
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(viewData.sealCode)) {
                    Toaster.showLong("请先输入印章序号...");//印章编号
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealName)) {
                    Toaster.showLong("请先输入印章名称...");//印章名称
                    return;
                }

                // Type and status are checked by their display names; in this class only
                // onActivityResult fills those names.
                if (TextUtils.isEmpty(viewData.sealTypeName)) {
                    Toaster.showLong("请先选择印章类型...");//印章类型
                    return;
                }
                if (TextUtils.isEmpty(viewData.sealStatusName)) {
                    //印章状态
                    Toaster.showLong("请先选择印章状态...");
                    return;
                }
                // When all is 0, a non-empty usesList is required; any other value of all skips
                // this check.
                if (viewData.all == 0) {
                    if (CommonUtils.isEmpty(viewData.usesList)) {
                        //可使用人
                        Toaster.showLong("请先选择可使用人...");
                        return;
                    }
                }

                // With no manager picked, the current user's id becomes the default, so the next
                // check fails only if that id is empty too.
                if (TextUtils.isEmpty(viewData.sealMangerId)) {
                    viewData.sealMangerId = (UserManager.getInstance().getUserId());//管理人id
                }
                if (TextUtils.isEmpty(viewData.sealMangerId)) {
                    Toaster.showLong("请先选择管理人...");
                    return;
                }

                // addSealType 1 goes to QR scanning; any other value submits directly through the
                // view model.
                if (mActivity.getViewData().addSealType == 1) {
                    //开始扫描 二维码
                    startQrCode();
                } else {
                    toRequest();
                }


                break;

            case R.id.tv_seal_type://选择印章类型
                // Each picker receives the company id, and its result returns to onActivityResult
                // under the request code given here.
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_SET_SEAL_TYPE,
                        mActivity, SealSelectTypeActivity.class, "companyId", companyId);
                break;
            case R.id.tv_seal_status://选择印章状态
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_SET_SEAL_STATUS, mActivity,
                        SealSelectStatusActivity.class, "companyId", companyId);

                break;
            case R.id.tv_seal_can_be_user://选择可使用人
                ActivityStartManager.startActivity(Constant.REQUEST_CODE_SET_SEAL_USE_PEOPLE,
                        mActivity, SealCanUserActivity.class, "companyId", companyId);

                break;
            case R.id.tv_seal_manger://选择管理人
               // The result returns under REQUEST_CODE_SET_SEAL_MANAGER; the number and the two
               // flags are passed as they stand.
               YqlIntentUtils.startSelectPeopleCallBackIntent(mActivity,
                        bean,
                        73,
                        true, true,Constant.REQUEST_CODE_SET_SEAL_MANAGER);
                break;
            default:
                break;
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NewSealViewData viewData = mActivity.getViewData();
        // Only a missing Intent is ignored; resultCode is not checked, so any returned Intent is
        // applied.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case Constant.REQUEST_CODE_SET_SEAL_TYPE://修改印章类型
                // A missing extra leaves sealType at 0; the name shown comes from the result's own
                // text.
                viewData.sealType = (data.getIntExtra("sealType", 0));
                viewData.sealTypeName = (data.getStringExtra("sealTypeText"));
                mActivity.refreshAllView();

                break;

            case Constant.REQUEST_CODE_SET_SEAL_STATUS://修改印章状态
                viewData.sealStatus = (data.getIntExtra("sealStatus", 0));
                // Unlike the type, the status name is derived from the code through DataUtil.
                viewData.sealStatusName = DataUtil.getSealStatusName(viewData.sealStatus);
                mActivity.refreshAllView();
                break;
            case Constant.REQUEST_CODE_SET_SEAL_USE_PEOPLE://修改可使用人
                List<ChoosePeople> sealSelUsesPeopleList = (ArrayList) data.getSerializableExtra("selList");
                // A missing selType yields all = 0, which makes submit require a non-empty
                // usesList.
                int allType = data.getIntExtra("selType", 0);
                viewData.all = (allType);
                viewData.usesList = ((ArrayList<ChoosePeople>) sealSelUsesPeopleList);

                Logger.d(TAG, "可使用人" + sealSelUsesPeopleList);
                mActivity.refreshAllView();
                break;
            case Constant.REQUEST_CODE_SET_SEAL_MANAGER: //选择印章管理人
                List<ChoosePeople> list = (ArrayList) data.getSerializableExtra("userList");

                Logger.d("REQUEST_CODE_SET_SEAL_MANAGER", "mangerList====" + list.size());
                // Only the first person returned becomes manager; an empty list keeps the previous
                // manager and skips the refresh.
                if (!CommonUtils.isEmpty(list)) {
                    viewData.sealManger = (list.get(0).getName());
                    viewData.sealMangerId = (list.get(0).getId());
                    mActivity.refreshAllView();
                }
                break;
            default:

                break;
        }
    }

    //不是系统开通激活
    public void toRequest() {

        // Submits the view data collected by onClick, for seals that are not added with
        // addSealType 1.
        mActivity.getViewModel().submitData();
    }

    public void startQrCode() {
    }
}
