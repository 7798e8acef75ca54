/*
 * Collects hire and departure dates for a staff member through date pickers. Each picked date is
 * stored as a formatted string in the view data, and then the activity refreshes its display.
 * Confirm submits through the view model once a hire date is present.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.view.View;

import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;

public class StaffInfoSettingEventProcessor implements View.OnClickListener {
    private String TAG = "StaffInfoSettingEventProcessor";
    private StaffInfoSettingActivity mActivity;

    public StaffInfoSettingEventProcessor(StaffInfoSettingActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {

        StaffInfoSettingViewData viewData = mActivity.getViewData();
        String text;
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The toast text joins the "please select" prefix with the hire-date label.
                text = mActivity.getString(R.string.please_sel);

                //先判断入职时间
                if (CommonUtils.isEmpty(viewData.hireDate)) {
                    Toaster.showShort(text + mActivity.getString(R.string.hire_date));
                    return;
                }

                CommonUtils.isEmpty(viewData.departureDate);

                // Only the hire date is required. An empty departure date does not block
                // submission.
                mActivity.getViewModel().submit();

                break;
            case R.id.cl_hire_date:
                ViewUtils.showDatePickerView(mActivity, mActivity.getString(R.string.hire_date), (date, pickerView) -> {
                    // The date is formatted with the year-month-day pattern resource. It is
                    // written into the view data captured at click time, and updateTime then shows
                    // it.
                    viewData.hireDate = DateUtils.format(mActivity.getString(R.string.format_date_symbol_ymd), date.getTime());
                    mActivity.updateTime();
                });
                break;
            case R.id.cl_departure_date:
                ViewUtils.showDatePickerView(mActivity, mActivity.getString(R.string.departure_date), (date, pickerView) -> {
                    viewData.departureDate = DateUtils.format(mActivity.getString(R.string.format_date_symbol_ymd), date.getTime());
                    mActivity.updateTime();
                });
                break;
        }
    }
}
