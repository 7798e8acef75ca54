/*
 * Runs the screen for a completed contract. It copies intent extras into the activity's view data,
 * opens the contract PDF in a renderer, and handles the options menu. It also exports a signature
 * PDF for sharing or saving, and fetches a blockchain proof report, downloads it and opens it.
 * Both network actions follow the same order: the request body is encrypted on the shared
 * single-thread pool, then the call is subscribed on the UI thread only while the activity is
 * alive. The renderer is created in init and closed in finish. init must run first, because the
 * other methods read the contract bean it stores.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.ContractDetailActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.body.BlockProofBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.ContractDumpEmailDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ShareUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.contract.CompletedContractViewData;

import java.io.File;

public class CompletedContractViewModel {
    /**
     * Package-private activity reference; all screen state lives in the activity's view data,
     * reached through getViewData.
     */
    CompletedContractActivity mActivity;
    /**
     * Set only once init has passed its checks, so it is still null when init bails out early.
     */
    private YQLPdfRenderer mYqlPdfRenderer;
    private SignProcessBean mSignProcessBean;

    public CompletedContractViewModel(CompletedContractActivity activity) {
        mActivity = activity;
    }

    public void init() {
        // Later methods dereference mContractListBean from this view data without a null check, so
        // they rely on init having stored it.
        CompletedContractViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.companyId = intent.getStringExtra("companyId");
        viewData.mFilePath = intent.getStringExtra("filePath");
        viewData.mContractListBean = intent.getParcelableExtra("ContractListBean");
        viewData.mCheckSignBean = intent.getParcelableExtra("CheckSignBean");
        // If the file path is empty or either bean is missing, the screen closes before any
        // renderer exists, so finish skips closeRenderer.
        if (TextUtils.isEmpty(viewData.mFilePath) || viewData.mContractListBean == null || viewData.mCheckSignBean == null) {
            finish();
            return;
        }
        // Always false on this path; clickMore passes it to ContractOptionPop.
        viewData.isOfflineSign = false;
        mActivity.refreshAllView();
        Logger.d("CompletedContractViewModel", "loadPDF===" + viewData.mFilePath);
        // The renderer is opened on the local file first and only then handed to the activity.
        mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        mYqlPdfRenderer.open(new File(viewData.mFilePath));
        mActivity.initCompleted(mYqlPdfRenderer);
    }

    public void finish() {
        // The activity is finished first and the renderer closed afterwards, so closing still
        // happens once the finish has been requested.
        mActivity.finish();
        if (mYqlPdfRenderer != null) {
            mYqlPdfRenderer.closeRenderer();
        }
    }

    public void showCheckSign() {
        new CheckSignDialog(mActivity, mActivity.getViewData().mCheckSignBean).showDialog();
    }

    public void clickMore(View topMoreLayout) {
        ContractOptionPop popWindow = new ContractOptionPop(mActivity,
                0,
                mActivity.getViewData().isOfflineSign,
                topMoreLayout,
                view -> {
                    switch (view.getId()) {
                        case R.id.tv_verify_sign:
                            showCheckSign();
                            break;
                        case R.id.tv_sign_process:
                            // Opens the detail screen with both the contract id and the whole list
                            // bean as extras.
                            ActivityStartManager.startActivity(
                                    mActivity,
                                    ContractDetailActivity.class,
                                    "contractId", mActivity.getViewData().mContractListBean.getContractId(),
                                    "contractListBean", mActivity.getViewData().mContractListBean);
                            break;
                        default:
                    }
                });
    }

    /***
     * generateElectronicSignaturePdf
     * @param actionType 1 分享 2邮箱下载，3导出到手机
     */
    public void generateElectronicSignaturePdf(final int actionType) {
        final CompletedContractViewData viewData = mActivity.getViewData();
        // Action 2 makes no request here and opens the email dialog with the contract id instead.
        // Any other value goes to the server, but only 1 and 3 do anything with the returned URL.
        if (actionType == 2) {
            new ContractDumpEmailDialog(mActivity, viewData.mContractListBean.getContractId()).showDialog();
        } else {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

                // The contract id is wrapped in a BlockProofBody and encrypted off the UI thread
                // before the request is made.
                GlobalBody blockProofBody = CustomEncryptUtil.customEncrypt(new BlockProofBody(viewData.mContractListBean.getContractId()));
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                    if ((null != mActivity) && !mActivity.isDestroyed()) {
                        RxManager.getMethod().generateElectronicSignaturePdf(blockProofBody)
                                .compose(RxUtil.schedulers(mActivity))
                                .subscribe(new RxCallback<Object>(mActivity) {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        setShowProgress(true);
                                    }

                                    @Override
                                    public void onSuccess(Object result, String msg) {
                                        // A non-empty result is taken as the download URL through
                                        // toString, with no further check on its form.
                                        if (!CommonUtils.isEmpty(result)) {
                                            String url = result.toString();
                                            if (actionType == 1) {//微信
                                                ShareUtil.shareWXUrl(mActivity, SHARE_MEDIA.WEIXIN, url,
                                                        DataUtil.getShareContractName(viewData.mContractListBean.getContractName()),
                                                        "可点击下载文件");
                                            } else if (actionType == 3) {//导出到手机
                                                YqlIntentUtils.startDownLoadPdf(
                                                        mActivity,
                                                        mActivity.getViewData().mContractListBean.getContractFileName(),
                                                        url);
                                            }
                                        } else {
                                            Toaster.showShort("返回结果为空,导出失败");
                                        }
                                    }
                                });
                    }
                });

            });

        }

    }

    /***
     * blockProof 区块链报告
     */
    public void blockProof() {
        final CompletedContractViewData viewData = mActivity.getViewData();
        // The waiting dialog is shown before the background work starts, and every ending path
        // below dismisses it.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.report_building));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody blockProofBody = CustomEncryptUtil.customEncrypt(new BlockProofBody(viewData.mContractListBean.getContractId()));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if ((null != mActivity) && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getBlockProof(blockProofBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<BlockProofResult>(mActivity) {
                                @Override
                                public void onSuccess(BlockProofResult result, String msg) {
                                    // The dialog closes as soon as the response arrives, so it is
                                    // no longer showing while the report downloads.
                                    // downloadFileAndOpenProof dismisses it once more when the
                                    // download ends.
                                    dialog.dismiss();
                                    if ((null != result) && !TextUtils.isEmpty(result.getFileUrl())) {
                                        downloadFileAndOpenProof(viewData, dialog, result);
                                    } else {
                                        Toaster.showShort(R.string.unknow_error_please_retry);
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // The failure path closes the dialog here, and onFinish with
                                    // hasError closes it as well.
                                    super.onFailure(msg);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if (hasError) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        });
    }

    /***
     * downloadFileAndOpenProof 下载区块链报告并打开
     */
    final void downloadFileAndOpenProof(CompletedContractViewData viewData, WaitDialog dialog, BlockProofResult result) {
        // Unlike downloadConvertPdf, the report URL is always passed through YqlUtils.getRealUrl,
        // even when it already starts with "http".
        String downloadUrl = YqlUtils.getRealUrl(result.getFileUrl());
        // Every report is written to the same cache file name, so each download replaces the
        // previous report at that path.
        final String phonePdfPath = DiskUtils.getDiskCacheFile(mActivity, "block_proof.pdf");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, phonePdfPath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause) {
                    case COMPLETED:
                        // The report screen receives the local file, the contract URL, the
                        // unresolved report URL from the server and the contract bean.
                        ProofReportActivity.open(mActivity, phonePdfPath, mActivity.getViewData().mContractListBean.getContractUrl(), result.getFileUrl(), viewData.mContractListBean);
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                }
                // The dialog is dismissed whatever the end cause, after the report has been opened
                // or the error toast shown.
                dialog.dismiss();
            }
        });
    }


}
