/*
 * Opening an approval runs as a chain of callbacks. The request body is encrypted, the approval is
 * fetched, its file is downloaded into the cache, a second body is encrypted, the server checks
 * the signature, and only then does ApprovalSignActivity open. Each step starts from the previous
 * step's success, and encryptThen drops a step once the activity is destroyed, so a failed or
 * abandoned step ends the chain without opening anything.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.sellevo.signedblock.activity.contract.ApprovalSignActivity;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.contract.ContractApprovalListBean;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.body.approval.ApprovalHandleBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;

/**
 * Opens an approval: its file is downloaded and checked on the chain, then the approval screen
 * shows it.
 */
public class AppvovalYqlIntentUtils {

    /**
     * Opens the approval of a message by its approval id: the whole approval (name, state,
     * company, comments, file) is fetched from the approval detail and opened as the approvals
     * list opens it. The wait dialog and the other arguments are not needed for that.
     */
    public static void intentStartContract(WaitDialog waitDialog, Activity activity, String filePath, String approvalId,
                                           int queryType, int sealApproval, String contractId, String contractName) {
        // The approval id goes in a ProofReportBody. The detail result is passed straight to
        // openApproval, so it must be assignable to the list bean type.
        CustomEncryptUtil.encryptThen(activity, new ProofReportBody(approvalId), encrypted -> RxManager.getMethod()
                .getApprovalDetail(encrypted).compose(RxUtil.schedulers(activity))
                .subscribe(new RxCallback<ApprovalDetailResult>(activity) {
                    @Override
                    public void onSuccess(ApprovalDetailResult approval, String msg) {
                        openApproval(activity, approval);
                    }
                }));
    }

    public static void openApproval(Activity activity, ContractApprovalListBean bean) {
        // The file is named by approval id, so opening the same approval again downloads over the
        // same cache file.
        String path = DiskUtils.getDiskCacheFile(activity, "approval_" + bean.getApprovalId() + ".pdf");
        // The contract URL goes through YqlUtils.getRealUrl before the download. A failed download
        // shows a toast and ends the chain.
        FileDownloadUtil.getInstance().downloadPdf(YqlUtils.getRealUrl(bean.getContractUrl()), path, () ->
                CustomEncryptUtil.encryptThen(activity, new ApprovalHandleBody(bean.getApprovalId(), null, null), encrypted -> RxManager.getMethod()
                        .approvalCheckSign(encrypted).compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<ApprovalCheckSignBean>(activity) {
                            @Override
                            public void onSuccess(ApprovalCheckSignBean data, String msg) {
                                // The screen gets the local PDF path, the check result and the
                                // bean the chain started with.
                                ApprovalSignActivity.open(activity, path, data, bean);
                            }
                        })));
    }
}
