/*
 * Saves a staff member's hire and departure dates and the no-clock-in switch in one request,
 * taking the ids and dates from the view data, then returns RESULT_OK and closes the screen.
 */
package com.sellevo.signedblock.view_model.setting;

import com.hjq.toast.Toaster;
import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a staff member's dates and no-clock-in switch.
 */
public class StaffInfoSettingViewModel {

    private StaffInfoSettingActivity mActivity;

    public StaffInfoSettingViewModel(StaffInfoSettingActivity activity) {
        mActivity = activity;
    }

    public void submit() {
        StaffInfoSettingViewData data = mActivity.getViewData();
        Map<String, Object> body = new HashMap<>();
        body.put("companyId", data.mCertificateBean.getCompanyId());
        body.put("userId", data.userId);
        body.put("hireDate", data.hireDate);
        body.put("departureDate", data.departureDate);
        // The switch is read from the view at submit time, not from the view data, and is sent as
        // 1 for on and 0 for off.
        body.put("noClock", ((SwitchButton) mActivity.findViewById(R.id.switch_button_no_clock)).isChecked() ? 1 : 0);
        RxManager.getMethod().staffInfoSetting(CustomEncryptUtil.customEncrypt(body))
                .compose(RxUtil.schedulers(mActivity))
                .subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Toaster.showShort("保存成功");
                        mActivity.setResult(StaffInfoSettingActivity.RESULT_OK);
                        mActivity.finish();
                    }
                });
    }
}
