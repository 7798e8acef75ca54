/*
 * Handles the reply to the last-audit-record query started in
 * HomeFgViewModel.queryKeyWordLastRecord. A null record is only logged. An audit status of 2 opens
 * ManualCheckStatusActivity with the status, cause and paper type, and then stores 1 under
 * audit_failure_count.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.content.Intent;

import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;

class AuditStatusCallback extends RxCallback<LastAuditRecordBean> {

    final HomeFgViewModel viewModel;

    AuditStatusCallback(HomeFgViewModel homeFgViewModel, Activity activity) {
        super(activity);
        this.viewModel = homeFgViewModel;
    }

    @Override
    public void onSuccess(LastAuditRecordBean result, String msg) {
        if(result==null){
            Logger.d("queryAuditStatus  result","result == null");
            return;
        }

        // Any status other than 2 leaves both the screen and the stored count unchanged.
        if (result.getAudit_status() == 2) {
            Intent intent = new Intent(viewModel.mFragment.getLifecycleActivity(), ManualCheckStatusActivity.class);
            intent.putExtra("status", result.getAudit_status());
            intent.putExtra("refuse_reason", result.getCause());
            intent.putExtra("paper_type", result.getPaper_type());
            viewModel.mFragment.getLifecycleActivity().startActivity(intent);
            // The count is set to 1, not incremented, so a repeated status of 2 keeps storing the
            // same value.
            MainSPUtils.getSPInstance().put("audit_failure_count", 1);
        }
    }
}
