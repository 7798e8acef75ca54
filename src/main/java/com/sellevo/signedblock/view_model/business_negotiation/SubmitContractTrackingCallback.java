/*
 * Result handler for submitting contract tracking entries from SetContractTrackingViewModel. It
 * shows progress while the request runs. On success it clears the submitted contract items,
 * updates the screen's time, and opens sign settings for the negotiation's file with 103 as the
 * last argument.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.app.Activity;

import com.blankj.utilcode.util.FileUtils;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.business_negotiation.SetContractTrackingViewData;

class SubmitContractTrackingCallback extends RxCallback<Object> {
    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(Object responseData, String msg) {
        // The submitted entries are cleared first, so a later submit starts from an empty list.
        viewModel.mActivity.getViewData().setContractTrackingBeanList.clear();
        viewModel.mActivity.updateTime();
        // The view data is read after the clear, but only its file and negotiation fields are
        // used, and the clear does not touch them.
        SetContractTrackingViewData viewData = viewModel.mActivity.getViewData();

        // The name without its extension is passed alongside the full name. For example, "a.pdf"
        // gives "a".
        YqlIntentUtils.startSignSetting(viewModel.mActivity
                , viewData.filePath, viewData.fileName, FileUtils.getFileNameNoExtension(viewData.fileName), viewData.fileId, viewData.negotiationSealingId, 103);
    }

    final SetContractTrackingViewModel viewModel;

    SubmitContractTrackingCallback(final SetContractTrackingViewModel viewModel, final Activity context) {
        super(context);
        this.viewModel = viewModel;
    }
}
