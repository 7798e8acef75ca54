/*
 * Handles choosing a staff member as an administrator or as a new legal person. Tapping a row
 * records the StaffBean in the view data and tells the view model. Confirm uses the screen title
 * to pick a mode: in legal-person mode the chosen user is returned directly, and otherwise
 * viewModel.confirm runs. onActivityResult, which the activity must call, feeds face-recognition
 * output and newly added staff back to the view model.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;

public class SelectAdminEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private SelectAdminActivity mActivity;

    public SelectAdminEventProcessor(SelectAdminActivity activity) {
        this.mActivity = activity;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            mActivity.finish();
            return;
        }
        if (id == R.id.select_staff_btn_affirm) {

            // The mode is chosen by the exact title text. An empty title or any other title falls
            // through to confirm.
            if (!CommonUtils.isEmpty(mActivity.getViewData().title)) {
                if (mActivity.getViewData().title.equals("请选择要变更的法人")) {
                    //只选择法人
                    if (CommonUtils.isEmpty(mActivity.getViewData().staffBean)) {
                        Toaster.showShort("请先选择人员");
                        return;
                    }
                    // The activity's own launch Intent is reused as the result, so its original
                    // extras go back along with userId and userName.
                    Intent intent = mActivity.getIntent();
                    intent.putExtra("userId", mActivity.getViewData().staffBean.getUserId());
                    intent.putExtra("userName", mActivity.getViewData().staffBean.getRealName());
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                    return;
                }
            }
            mActivity.getViewModel().confirm();
            return;

        }
        if (id == R.id.select_staff_tv_add_staff) {
            mActivity.getViewModel().intentAddNewStaff();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 reads the face-recognition path from DataUtil without checking resultCode or
        // data.
        if (requestCode == 0) {
            String facePath = DataUtil.getFaceRecognitionPath(mActivity);
            mActivity.getViewModel().faceResult(facePath);
            return;
        }
        if (requestCode == 13) {
            if (data == null) {
                return;
            }
            // getStringExtra yields null for an absent key, so either value may reach addNewStaff
            // as null.
            String signerId = data.getStringExtra("signerId");
            String hireDate = data.getStringExtra("hireDate");
            mActivity.getViewModel().addNewStaff(signerId, hireDate);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        // The view data is set before the view model is told, so a later confirm sees the last
        // tapped row.
        mActivity.getViewData().staffBean = staffBean;
        mActivity.getViewModel().selectStaffBean(position, staffBean);
    }
}
