/*
 * Handles input on the admin selection screen. Back, add-staff and confirm taps go to the activity
 * or its view model, and item taps select a staff member by position. Results that come back from
 * the add-staff flow under request code 13 are passed to the view model as a new staff member.
 */
package com.sellevo.signedblock.event_processor;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class SelectAdminEventProcessor2 implements BaseQuickAdapter.OnItemClickListener {
    private SelectAdminActivity2 mActivity;
    public SelectAdminEventProcessor2(SelectAdminActivity2 activity) {
        mActivity=activity;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            mActivity.finish();
        } else if (id == R.id.select_staff_tv_add_staff) {//添加新成员
            mActivity.getViewModel().intentAddNewStaff();
        } else if (id == R.id.select_staff_btn_affirm) {
            mActivity.getViewModel().confirm();
        }
    }

    /**
     * Only request code 13 is handled. resultCode is not checked, so any result that carries data
     * is accepted. Either extra is null if the returned intent lacks it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13) {
            if (data == null) return;
            String staffId = data.getStringExtra("signerId");
            String serviceTime = data.getStringExtra("hireDate");
            mActivity.getViewModel().addNewStaff(staffId, serviceTime);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is passed with the bean so the view model can locate that row in the list.
        final StaffBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().selectStaffBean(position, bean);
    }
}
