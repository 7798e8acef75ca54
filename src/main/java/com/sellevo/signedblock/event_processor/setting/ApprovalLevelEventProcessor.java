/*
 * Routes every tap on the approval-level screen to the hosting activity, its view model and its
 * view data. This class keeps no state of its own besides the activity reference. It handles the
 * back button, adding and saving levels, deleting a level, and picking a seal owner. Adapter child
 * clicks either edit a level's roles or ask to delete it. A long press on a level row opens a
 * DeletePop with this processor as its listener, so that popup's delete tap comes back through
 * onClick. Results from the employee picker and the role editor are applied only when the activity
 * forwards them to onActivityResult.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SelectTheEmployeeListActivity;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.DeletePop;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;

public class ApprovalLevelEventProcessor implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener,
        View.OnClickListener {

    /**
     * Used only as the log tag in onItemChildLongClick.
     */
    private String TAG = "ApprovalLevelEventProcessor";
    private ApprovalLevelActivity mActivity;

    public ApprovalLevelEventProcessor(ApprovalLevelActivity activity) {
        this.mActivity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.approval_level_ll_add:
                mActivity.getViewModel().addLevel();
                break;
            case R.id.approval_level_btn_save:
                if (mActivity.getViewData().isNeedAddExecutor) {
                    //先判断是否需要添加盖章负责人
                    if (CommonUtils.isEmpty(mActivity.getViewData().apointApprovalName)) {
                        // Returning here leaves the levels unsaved. The name is filled in by the
                        // REQUEST_CODE_SELECT_PEOPLE result in onActivityResult.
                        Toaster.showShort("请先选择盖章负责人");
                        return;
                    }
                }
                mActivity.getViewModel().saveLevel();
                break;
            case R.id.pop_delete_tv_delete:
                // The row position is read from the tag stored under R.id.obj. Unboxing throws if
                // that tag is missing or is not an Integer.
                int pos = (int) v.getTag(R.id.obj);
                showDeletedDialog(pos);
                break;
            case R.id.ll_center_layout:
            case R.id.item_approval_level_fl_add:
                // The picker is scoped to the current certificate's company, and its choice
                // returns under REQUEST_CODE_SELECT_PEOPLE.
                Intent intent = new Intent(mActivity, SelectTheEmployeeListActivity.class);
                intent.putExtra("companyId", mActivity.getViewData().mCertificateBean.getCompanyId());
                mActivity.startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_PEOPLE);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up before the switch, so the lookup also runs for child ids that are
        // not handled below.
        FlowLevelBean flowLevelBean = mActivity.getAdapter().getItem(position);
        switch (view.getId()) {
            case R.id.item_approval_level_fl_add:
            case R.id.item_approval_level_ll_main:
                mActivity.getViewModel().editFlowRole(position, flowLevelBean);
                break;
            case R.id.item_approval_level_fl_delete:
                showDeletedDialog(position);
                break;

        }
    }

    /**
     * This public overload deletes the executor, while the private one below deletes a level by
     * position. Both act only when the dialog's confirm view is tapped.
     */
    public void showDeletedDialog() {
        new ConfirmDialog(mActivity, 8, (view) -> {
            int id = view.getId();
            //删除成员
            if (id == R.id.dialog_confirm_tv_confirm) {
                mActivity.getViewModel().deleteExecutor();
            }
        }).showDialog();
    }

    private void showDeletedDialog(int pos) {
        // The position is captured when the dialog is created and is used unchanged when confirm
        // is pressed.
        new ConfirmDialog(mActivity, 8, (view) -> {
            int id = view.getId();
            //删除层级
            if (id == R.id.dialog_confirm_tv_confirm) {
                mActivity.getViewModel().deleteLevel(pos);
            }
        }).showDialog();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (requestCode) {
            case Constant.REQUEST_CODE_SELECT_PEOPLE:

                // resultCode is not consulted, so any result that carries an Intent is applied. A
                // null Intent leaves the view data untouched.
                if (data == null) {
                    return;
                }

                mActivity.getViewData().apointApprovalName = data.getStringExtra("name");
                mActivity.getViewData().userId = data.getStringExtra("userId");
                // Setting the flag before both refresh calls lets the save button reflect the new
                // pick.
                mActivity.getViewData().mBtnEnable = true;

                mActivity.refreshView();
                mActivity.refreshBtnStatus();
                break;
            case Constant.REQUEST_CODE_EDIT_LEVEL_ROLE:
                if (data == null) {
                    return;
                }
                ArrayList selectedRoles = data.getParcelableArrayListExtra("selected_list");
                // The roles are stored in selList even when the position check below returns
                // early.
                mActivity.getViewData().selList = selectedRoles;
                //获取当前正在操作的位置
                int operationPosition = data.getIntExtra("position", -1);

                // Without a position extra the selection stays in selList, but no level is
                // updated.
                if (operationPosition == -1) {
                    return;
                }
                mActivity.getViewModel().updateLevelRole(operationPosition, selectedRoles);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d(TAG, "onItemChildLongClick");

        int id = view.getId();

        // Returning false leaves long presses on any other child unconsumed.
        if (id != R.id.item_approval_level_ll_main) {
            return false;
        }

        // The popup is placed at the last raw touch point the activity recorded. Its delete tap
        // reaches onClick because this processor is passed as the listener.
        new DeletePop(mActivity, mActivity.getTouchRawX(),
                mActivity.getTouchRawY(), view, this, position);

        mActivity.setInterceptTouch();

        return true;
    }
}
