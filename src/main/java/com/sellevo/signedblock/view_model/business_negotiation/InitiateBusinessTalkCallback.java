/*
 * Subscribed with a wait dialog. On success it closes the dialog and, for a non-empty result,
 * opens the group chat and finishes the activity. On failure it closes the dialog after the base
 * failure handling.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.app.Activity;

import com.sellevo.signedblock.bean.result.business_negotiation.InitiateBusinessTalkResult;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.CommonUtils;

/**
 * Result handler for creating the business talk. It is responsible for dismissing the wait dialog.
 */
class InitiateBusinessTalkCallback extends RxCallback<InitiateBusinessTalkResult> {
    @Override
    public void onSuccess(InitiateBusinessTalkResult responseData, String msg) {
        // Dismissed before the result is checked, so an empty result closes the dialog too.
        waitDialog.dismiss();
        // An empty result leaves the activity open. Only a non-empty result opens the group chat
        // by its yunxin id and finishes the activity.
        if (!CommonUtils.isEmpty(responseData)) {
            com.lanbenia.im.utils.TalkUtil.talkGroup(viewModel.mActivity, responseData.getYunxin_id(), 1);
            viewModel.mActivity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Also dismissed on failure, so the dialog does not stay up after a failed request.
        super.onFailure(msg);
        waitDialog.dismiss();
    }

    final InitiateBusinessTalkViewModel viewModel;

    /**
     * The dialog belongs to the caller; this callback only dismisses it and never shows it.
     */
    final WaitDialog waitDialog;

    InitiateBusinessTalkCallback(final InitiateBusinessTalkViewModel viewModel, final Activity context, final WaitDialog waitDialog) {
        super(context);
        this.viewModel = viewModel;
        this.waitDialog = waitDialog;
    }
}
