/*
 * Loads and submits contract-tracking settings for one negotiation sealing record. init copies
 * file and record identifiers from the launching intent into the view data, refreshes the views,
 * then requests the tracking job list. getNetData and submitData both build and encrypt their
 * request body on the single thread pool, then post to the UI thread to subscribe. If the activity
 * is gone by then, they skip the request. Results go to callback classes given this view model and
 * the activity. The constructor must supply the activity, since every method here reads mActivity.
 */
package com.sellevo.signedblock.view_model.business_negotiation;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.sellevo.signedblock.activity.business_negotiation.SetContractTrackingActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.business_negotiation.ContractTrackingListBody;
import com.sellevo.signedblock.body.business_negotiation.SetContractTrackingBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.business_negotiation.SetContractTrackingViewData;

public class SetContractTrackingViewModel {
    public void init() {
        // Runs the intent copy before the fetch, because getNetData reads negotiationSealingId
        // from the view data.
        SetContractTrackingViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.fileName = intent.getStringExtra("finalDocName");
        // The second assignment decides fileName: after init it holds the contractName extra, or
        // null if that extra is missing.
        viewData.fileName = intent.getStringExtra("contractName");
        viewData.fileId = intent.getStringExtra("serverPdfFileId");
        viewData.filePath = intent.getStringExtra("contractPath");
        viewData.negotiationSealingId = intent.getStringExtra("negotiationSealingId");
        Logger.d(TAG, "fileId======" + viewData.fileId);
        Logger.d(TAG, "negotiationSealingId======" + viewData.negotiationSealingId);
        // Views are refreshed with the intent values before the network list arrives.
        mActivity.refreshAllView();
        getNetData();
    }

    private String TAG = "SetContractTrackingViewModel";
    SetContractTrackingActivity mActivity;

    public SetContractTrackingViewModel(SetContractTrackingActivity activity) {
        mActivity = activity;
    }

    public void getNetData() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs off the UI thread; the sealing ID is read from the view data when
            // this task starts.
            GlobalBody send = CustomEncryptUtil.customEncrypt(new ContractTrackingListBody(mActivity.getViewData().negotiationSealingId));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Skips subscribing when the activity has been destroyed while the body was being
                // built.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().jobList(send).compose(RxUtil.schedulers(mActivity)).subscribe(new ContractTrackingListCallback(this, mActivity));
            });
        });
    }

    public void submitData() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The body holds the tracking list as it is when the background task runs, so later
            // edits are not sent.
            GlobalBody send = CustomEncryptUtil.customEncrypt(new SetContractTrackingBody(mActivity.getViewData().negotiationSealingId,
                    mActivity.getViewData().setContractTrackingBeanList));
            LogUtils.d("submitData body==" + send);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                // Subscribing happens on the UI thread, after the destroyed-activity check above.
                RxManager.getMethod().submitSetContractTracking(send).compose(RxUtil.schedulers(mActivity)).subscribe(new SubmitContractTrackingCallback(this, mActivity));
            });
        });
    }
}
