/*
 * Static navigation helpers that build Intents with named extras and start the app's screens,
 * often only after a runtime permission is granted through PermissionUtils or after a request
 * through RxManager returns. Opening a contract runs as a chain: intentStartContract shows a
 * WaitDialog, looks up a cache path on the single-thread pool, reuses a non-empty cached PDF or
 * downloads it, then verifySign may call checkSign, and startContract picks a screen from the
 * contract status, query type and user sign status. The same WaitDialog is passed along that chain
 * and dismissed at its ends. Other helpers turn photo-picker results into local paths, download
 * PDFs, open web pages, install an APK and clear per-user state on logout. The only shared field
 * is a log tag, so the contract between callers and screens is the extra keys, which receiving
 * activities must read by exactly these names.
 */
package com.sellevo.signedblock.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.event.Event;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.activity.TakePictureWebViewActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.ContractApprovalListActivity;
import com.sellevo.signedblock.activity.contract.ContractListActivity;
import com.sellevo.signedblock.activity.contract.InSignActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.activity.sign.FileIssueActivity;
import com.sellevo.signedblock.activity.sign.SignSettingActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.activity.sign.contract_template.PdfParameterFillActivity;
import com.sellevo.signedblock.activity.unuse.AddFolderListActivity;
import com.sellevo.signedblock.activity.unuse.SearchContractActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.bean.common.SelContractTemplateListBean;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.contract.ContractApprovalListDetailBean;
import com.sellevo.signedblock.body.AgreeEntryApplyBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.CheckSignBody;
import com.sellevo.signedblock.body.contract.ContractDetailBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.engine.GlideEngine;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.certificate.PersonalAuthenticationWayActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.mine.manualcheck.NonMainlandActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.permissions.util.PermissionUtils;
import com.sellevo.signedblock.view_model.BaseConvertFileViewModel;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;
import com.sellevo.signedblock.web.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class YqlIntentUtils {

    /**
     * Non-final static log tag; several calls concatenate it straight into the message rather than
     * passing it as the tag, so output reads like "YqlIntentUtilsaaaa".
     */
    private static String TAG = "YqlIntentUtils";

    /**
     * 申请相机权限后打开拍照界面
     */
    public static void startCamer(final FragmentActivity activity, final SignMainBean signMainBean, int signingOrder, int jumpPage, String upload_type, String folderId) {
        // The camera screen is started only from onGranted; if CAMERA is denied no Intent is built
        // and nothing opens. The five arguments are passed through unchanged as extras, so
        // YqlCameraActivity must read them under these exact keys.
        PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // putExtra with the bean compiles only because SignMainBean is Serializable or
                // Parcelable; the receiving screen gets it back under the key "SignMainBean".
                Intent intent = new Intent(activity, YqlCameraActivity.class);
                intent.putExtra("signingOrder", signingOrder);
                intent.putExtra("SignMainBean", signMainBean);
                intent.putExtra("jumpPage", jumpPage);
                intent.putExtra("upload_type", upload_type);
                intent.putExtra("folderId", folderId);
                activity.startActivity(intent);
            }
        }, Manifest.permission.CAMERA);
    }


    public static void showPersonAuthDialog(final Activity activity) {
        // Confirm popup that slides in from the left; confirming runs the one-argument
        // queryAuditStatus, which fetches the latest audit record and routes the user, while
        // cancelling leaves the user where they are.
        new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.TranslateAlphaFromLeft)
                .asConfirm("温馨提示", StringUtils.getString(R.string.person_auth_info), StringUtils.getString(R.string.person_auth_cancel), StringUtils.getString(R.string.person_auth_confirm),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // This goes through the network overload, so the route is chosen
                                // from a freshly fetched audit record rather than anything held in
                                // memory.
                                YqlIntentUtils.queryAuditStatus(activity);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false)
                .show();
    }

    /**
     * 个人认证页面的状态跳转
     */
    public static void queryAuditStatus(final Activity activity, LastAuditRecordBean lastAuditRecordBean) {
        // Routes by the latest audit record: a null record, or any status other than 0 and 2, goes
        // to the authentication-method screen; 2 opens the status screen with the refusal reason
        // and paper type; 0 opens the upload-success screen. Example: a record with audit_status 2
        // and cause "blurry photo" starts ManualCheckStatusActivity with status=2 and
        // refuse_reason="blurry photo".
        if (null != lastAuditRecordBean) {
            if (lastAuditRecordBean.getAudit_status() == 2) {  //审核失败 重新进行认证
                Intent intent = new Intent(activity, ManualCheckStatusActivity.class);
                intent.putExtra("status", lastAuditRecordBean.getAudit_status());
                intent.putExtra("refuse_reason", lastAuditRecordBean.getCause());
                intent.putExtra("paper_type", lastAuditRecordBean.getPaper_type());
                activity.startActivity(intent);
                // The stored counter is set to 1, not incremented, so any number of failed audits
                // leaves the value at 1.
                MainSPUtils.getSPInstance().put("audit_failure_count", 1);
            } else if (lastAuditRecordBean.getAudit_status() == 0) {  //审核中
                Intent intent = new Intent(activity, AuthInfoUploadSuccessActivity.class);
                // The status extra is written as the literal 0, which always equals the audit
                // status in this branch.
                intent.putExtra("status", 0);
                activity.startActivity(intent);
                Logger.d("queryKeyWordLastRecord 审核中", "1234");
            } else {
                ActivityStartManager.startActivity(activity, PersonalAuthenticationWayActivity.class);

            }
        } else {
            // A user with no audit record at all is treated the same as an unrecognized status and
            // sent to begin authentication.
            ActivityStartManager.startActivity(activity, PersonalAuthenticationWayActivity.class);
            Logger.d("queryKeyWordLastRecord IdScanActivity.open 个人认证", "222222");
        }
    }

    /**
     * Reads the user id on the single-thread pool, then hops back to the UI thread before
     * subscribing, so the request and its callbacks are set up from the main thread. The null and
     * destroyed checks run after the hop because the activity may have finished while the id was
     * being read.
     */
    public static void queryAuditStatus(final Activity activity) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The id is captured here as a local so the UI-thread lambda below can use it.
            String userId = UserManager.getInstance().getUserId();
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                // On success the record is handed to the two-argument overload for routing. Beyond
                // what RxCallback does in its super calls, an error only writes a log line, so a
                // failed request leaves the user on the current screen.
                RxManager.getMethod().queryAuditStatus(userId)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<LastAuditRecordBean>(activity) {
                            @Override
                            public void onSuccess(LastAuditRecordBean lastAuditRecordBean, String msg) {
                                YqlIntentUtils.queryAuditStatus(activity, lastAuditRecordBean);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (hasError) {
                                    Logger.d("clickItem hasError", "hasError");
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                            }
                        });
            });
        });
    }

    /**
     * 选择 人 和 成员
     * titles 以可变参数传递
     */
    public static void startSelectPeople(Activity activity, CertificateBean certificateBean, int type, boolean selectMode, String... titles) {
        // The varargs titles are stored as one String[] extra under "title"; calling with no
        // titles stores an empty array, not null. The activity is started without expecting a
        // result.
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificateBean);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("title", titles);
        activity.startActivity(intent);
    }


    /**
     * Same screen and base extras as startSelectPeople, but passes a userId instead of titles and
     * still starts without a result.
     */
    public static void startSelectPeopleAndCheck(Activity activity, CertificateBean certificateBean, int type, boolean selectMode, String userId) {
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificateBean);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }


    /**
     * Starts the selection screen for a result; requestCode is both the startActivityForResult
     * code and an extra, so the caller's onActivityResult must test for the same value.
     * justShowStaffList is passed through as given.
     */
    public static void startSelectPeopleCallBackIntent(Activity activity, CertificateBean certificateBean, int type, boolean justShowStaffList, boolean selectMode, int requestCode, String... titles) {
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificateBean);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("title", titles);
        intent.putExtra("justShowStaffList", justShowStaffList);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Opens the screen with no extras; the same holds for startManualCheck below.
     */
    public static void startNonMainland(Activity activity) {
        activity.startActivity(new Intent(activity, NonMainlandActivity.class));
    }

    public static void startManualCheck(Activity activity) {
        activity.startActivity(new Intent(activity, ManualCheckActivity.class));
    }

    /**
     * On API 30 or later with all-files access already granted, the picker opens at once;
     * otherwise MANAGE_EXTERNAL_STORAGE is requested and the picker opens only in onGranted. Below
     * API 30 the && stops after the version check, so Environment.isExternalStorageManager, which
     * only exists from API 30, is not called.
     */
    public static void startPhotoSelectorFragment(Fragment fragment, int maxselectNum) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            //安卓30  权限已经授予
            Log.d("Permission", "startPhotoSelectorFragment MANAGE_EXTERNAL_STORAGE 权限已授予");
            dealStartPhotoFragmentSelector(fragment, maxselectNum);
        } else {
            PermissionUtils.requestPermissionCallBack(fragment.getActivity(), new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    dealStartPhotoFragmentSelector(fragment, maxselectNum);
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Opens an image-only gallery from the fragment, fixed to portrait, using Glide to load
     * thumbnails, with at most maxselectNum picks. The result comes back to the fragment's
     * onActivityResult with PictureConfig.CHOOSE_REQUEST, and can be turned into paths with
     * convertPhotoSelectorResult or convertPhotoSelectorPhotoShowListResult.
     */
    private static void dealStartPhotoFragmentSelector(Fragment fragment, int maxselectNum) {
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(maxselectNum) //最大数量限制
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Same permission gate as the fragment version, but the caller chooses requestCode and the
     * result returns to the activity.
     */
    public static void startPhotoSelector(Activity activity, int maxselectNum, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            //安卓30  权限已经授予
            Log.d("Permission", "MANAGE_EXTERNAL_STORAGE 权限已授予");
            dealstartPhotoActivitySelector(activity, maxselectNum, requestCode);
        } else {
            PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    dealstartPhotoActivitySelector(activity, maxselectNum, requestCode);
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }

    }

    /**
     * Example: maxselectNum 9 lets the user tick up to nine images; the selection is then
     * delivered with requestCode to the activity's onActivityResult.
     */
    private static void dealstartPhotoActivitySelector(Activity activity, int maxselectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(maxselectNum) //最大数量限制
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode);
    }

    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Activity activity, String filePath, String contractFileName, String contractName) {
        // Opens a PDF that is already on disk; no download happens, so file_path must point to an
        // existing local file. All overloads share the keys file_path, contractFileName and
        // contractName.
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("contractName", contractName);
        activity.startActivity(intent);
    }

    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Activity activity, String fileUrl, String filePath, String contractFileName, String contractName) {
        // Same as the three-string overload but also passes the remote URL as fileUrl; the Context
        // overload that downloads first calls this once the file is saved.
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("file_path", filePath);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("contractName", contractName);
        activity.startActivity(intent);
    }

    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Activity activity, String filePath, String contractFileName, String contractName, int jumpPage) {
        // Adds jumpPage to the basic extras; the long-press preview helpers and the download
        // overload that takes a jump page both end here.
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
    }


    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Activity activity, String filePath, String contractFileName, String contractName, String fileId, String inputParamProgress, int contractType, int jumpPage) {
        // Fullest variant: fileId, contractType and inputParamProgress travel to the viewer
        // unchanged, alongside the file and name extras and jumpPage.
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("contractFileName", contractFileName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("fileId", fileId);
        intent.putExtra("contractType", contractType);
        intent.putExtra("inputParamProgress", inputParamProgress);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
    }


    /**
     * 长按预览 on the PDF page: the file opens in the viewer.
     */
    public static void startBrowsePdfAnnoActivity(Context context, int position, SelectFileBean bean, int jumpPage, String uploadType, String folderId) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // The display name drops the extension, e.g. contractFileName "lease.pdf" gives
        // contractName "lease".
        startBrowsePdfActivity((Activity) context, bean.filePath, bean.contractFileName,
                FileUtils.getFileNameNoExtension(bean.contractFileName), jumpPage);
    }

    /**
     * 长按预览 on the Word page: the server converts the file to PDF, which then opens in the viewer.
     */
    public static void startBrowseWordAnnoActivity(Context context, int position, SelectFileBean bean, int jumpPage, String uploadType, String folderId) {
        // Cast first because both the dialog and the view model need an Activity; an application
        // context fails here with ClassCastException.
        Activity activity = (Activity) context;
        // The loading dialog is shown before conversion starts and handed to uploadSingleFileNew;
        // this method never dismisses it itself.
        ConvertPdfLoadingDialog dialog = new ConvertPdfLoadingDialog(activity);
        dialog.showDialog();
        // Anonymous subclass overriding convertSuccess: once upload and conversion produce a local
        // PDF at savePdfPath, the viewer opens with the server's file name and that name without
        // its extension. The picked file goes in as a one-element list.
        new BaseConvertFileViewModel(activity) {
            @Override
            protected void convertSuccess(UploadFileBean uploadFileBean, String savePdfPath) {
                startBrowsePdfActivity(activity, savePdfPath, uploadFileBean.getFileName(),
                        FileUtils.getFileNameNoExtension(uploadFileBean.getFileName()), jumpPage);
            }
        }.uploadSingleFileNew(bean.contractFileName, dialog, Collections.singletonList(bean.filePath), true, jumpPage, true);
    }

    /**
     * 申请权限后下载pdf文件
     */
    public static void startDownLoadPdf(Activity activity, String fileName, String fileUrl) {
        //11.0 需要 MANAGE_EXTERNAL_STORAGE
        PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // The download starts only after MANAGE_EXTERNAL_STORAGE is granted; the activity
                // is cast to FragmentActivity, so a plain Activity throws ClassCastException here.
                downloadPdf((FragmentActivity) activity, fileName, fileUrl);
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }


    /**
     * Saves under a subfolder of the app's own external files directory; when getExternalFilesDir
     * returns null, as it does when that storage is unavailable, only the error toast is shown.
     */
    private static void downloadPdfOld(FragmentActivity activity, String fileName, String fileUrl) {
        File externalFilesDir = activity.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File storageDir = new File(externalFilesDir, "普天同签" + "/合同文件/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            String diskPath = storageDir.getAbsolutePath();
            String theFileName = fileName;
            if (!CommonUtils.isEmpty(theFileName)) {
                // The test is for "pdf" without a dot: "memo" becomes "memo.pdf", while any name
                // already ending in pdf is kept; a null or empty name is left as it is.
                if (!fileName.endsWith("pdf")) {
                    theFileName = fileName + ".pdf";
                }
            }

            String filePath = diskPath + theFileName;
            LogUtils.d(TAG, "fileUrl====" + fileUrl);
            LogUtils.d(TAG, "diskPath====" + diskPath);
            LogUtils.d(TAG, "filePath ====" + filePath);
            // The stored URL is first passed through YqlUtils.getRealUrl; COMPLETED shows a
            // success toast and a dialog with the saved path, any other end cause shows the error
            // toast.
            FileDownloadUtil.getInstance().startDownLoadFileSingle(YqlUtils.getRealUrl(fileUrl), filePath, new FileDownloadUtil.SimpleDownloadListener() {
                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                    super.taskEnd(task, cause, realCause);
                    switch (cause) {
                        case COMPLETED:
                            Toaster.showShort("下载成功");
                            new IosStyleDialog(activity).builder().setTitle("文件下载目录").setMsg(filePath).setPositiveButton(activity.getString(R.string.i_known), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                            break;
                        default:
                            Toaster.showShort(R.string.download_pdf_file_error);
                            break;
                    }
                }
            });
        } else {
            Toaster.showShort(R.string.download_pdf_file_error);
        }
    }


    /**
     * 下载pdf到公共下载目录
     */
    private static void downloadPdf(FragmentActivity activity, String fileName, String fileUrl) {
        //11.0 需要 MANAGE_EXTERNAL_STORAGE
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Targets a fixed subfolder of the shared public Downloads directory, which is why the
        // caller requests MANAGE_EXTERNAL_STORAGE first; the folder is created on first use and
        // reused afterwards.
        File storageDir = new File(downloadsDir, "普天同签" + "/合同文件");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String absolutePath = storageDir.getAbsolutePath();
        String theFileName = fileName;
        if (!CommonUtils.isEmpty(theFileName)) {
            // Here the test includes the dot: "contract" becomes "contract.pdf" and "contract.pdf"
            // stays unchanged; a null or empty name skips the check entirely.
            if (!fileName.endsWith(".pdf")) {
                theFileName = fileName + ".pdf";
            }
        }

        // Joined with File.separator, e.g. ".../Download/<folder>/contract.pdf".
        String filePath = absolutePath + File.separator + theFileName;
        LogUtils.d(TAG, "fileUrl====" + fileUrl);
        LogUtils.d(TAG, "diskPath====" + absolutePath);
        LogUtils.d(TAG, "filePath ====" + filePath);
        // taskEnd reports how the task ended; only COMPLETED counts as success, and every other
        // cause, such as an error or a cancel, shows the same error toast.
        FileDownloadUtil.getInstance().startDownLoadFileSingle(YqlUtils.getRealUrl(fileUrl), filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause) {
                    case COMPLETED:
                        Toaster.showShort("下载成功");
                        // The dialog shows the full saved path so the user can find the file; its
                        // button handler does nothing more.
                        new IosStyleDialog(activity).builder().setTitle("文件下载目录").setMsg(filePath).setPositiveButton(activity.getString(R.string.i_known), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                        break;
                }
            }
        });


    }

    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Context context, String fileUrl, String contractFileName) {
        // Downloads the remote PDF into the disk cache as "<contractFileName>.pdf", then opens the
        // viewer with both the URL and the local path. Unlike intentStartContract, it does not
        // look for an existing cached copy first, and fileUrl is used as given, not passed through
        // getRealUrl.
        LogUtils.d("startBrowsePdfActivity===" + fileUrl);
        String filePath = DiskUtils.getDiskCacheFile(context, contractFileName + ".pdf");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(fileUrl, filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause) {
                    case COMPLETED:
                        //跳转到预览界面
                        startBrowsePdfActivity((Activity) context, fileUrl, filePath, contractFileName, contractFileName);
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                        break;
                }
            }
        });
    }


    /**
     * 跳转到pdf预览界面
     */
    public static void startBrowsePdfActivity(Context context, String fileUrl, String contractFileName, String contractName, int jumpPage) {
        // Same download-then-open flow, but with a separate display name and a jump page forwarded
        // to the viewer; the remote URL is not forwarded.
        LogUtils.d("startBrowsePdfActivity===" + fileUrl);
        String filePath = DiskUtils.getDiskCacheFile(context, contractFileName + ".pdf");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(fileUrl, filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause) {
                    case COMPLETED:
                        //跳转到预览界面
                        startBrowsePdfActivity((Activity) context, filePath, contractFileName, contractName, jumpPage);
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                        break;
                }
            }
        });
    }


    public static ArrayList<PhotoShowListBean> convertPhotoSelectorPhotoShowListResult(Intent data) {
        List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        if (result == null || result.size() == 0) {
            return null;
        }
        ArrayList<PhotoShowListBean> photoList = new ArrayList<>();
        PhotoShowListBean photoShowListBean;
        for (LocalMedia media : result) {
            if (media.getPath().startsWith("content")) {
                photoShowListBean = new PhotoShowListBean();
                photoShowListBean.setMyfileType(media.getMimeType());
                photoShowListBean.setLocalPath(UriUtils.uri2File(Uri.parse(media.getPath())).getAbsolutePath());
                // Origin type 1 is set in both branches, so the bean does not record whether the
                // path came from a content URI.
                photoShowListBean.setFileOriginType(1);
                photoShowListBean.setFileName(media.getFileName());
                photoList.add(photoShowListBean);
                LogUtils.d(TAG + "aaaa");
            } else {
                photoShowListBean = new PhotoShowListBean();
                photoShowListBean.setMyfileType(media.getMimeType());
                photoShowListBean.setLocalPath(media.getPath());
                photoShowListBean.setFileOriginType(1);
                photoShowListBean.setFileName(media.getFileName());
                photoList.add(photoShowListBean);
                LogUtils.d(TAG + "bbbb" + media.getPath().length());
            }
            LogUtils.d(TAG + "是否压缩:" + media.isCompressed());
            LogUtils.d(TAG + "原图:" + media.getPath());
            LogUtils.d(TAG + "是否裁剪:" + media.isCut());
            LogUtils.d(TAG + "裁剪:" + media.getCutPath());
            LogUtils.d(TAG + "是否开启原图:" + media.isOriginal());
            LogUtils.d(TAG + "原图路径:" + media.getOriginalPath());
            LogUtils.d(TAG + "宽高: " + media.getWidth() + "x" + media.getHeight());
            LogUtils.d(TAG + "Size: " + media.getSize());
            LogUtils.d(TAG + "fileName: " + media.getFileName());
            LogUtils.d(TAG + "list toJson=" + GsonUtils.toJson(photoList));
        }
        return photoList;
    }


    /**
     * Same mapping as the Intent version, for callers that already hold the LocalMedia list; null
     * or empty input again returns null, and logging goes through android.util.Log with TAG as the
     * tag.
     */
    public static ArrayList<PhotoShowListBean> convertPhotoSelectorPhotoShowListResult2(List<LocalMedia> photoSelectorResult) {
        if (photoSelectorResult == null || photoSelectorResult.size() == 0) {
            return null;
        }
        ArrayList<PhotoShowListBean> photoList = new ArrayList<>();
        PhotoShowListBean photoShowListBean;
        for (LocalMedia media : photoSelectorResult) {
            if (media.getPath().startsWith("content")) {
                photoShowListBean = new PhotoShowListBean();
                photoShowListBean.setMyfileType(media.getMimeType());
                photoShowListBean.setLocalPath(UriUtils.uri2File(Uri.parse(media.getPath())).getAbsolutePath());
                photoShowListBean.setFileOriginType(1);
                photoShowListBean.setFileName(media.getFileName());
                photoList.add(photoShowListBean);
                Log.i(TAG, "aaaa  非压缩情况下");

            } else {
                photoShowListBean = new PhotoShowListBean();
                photoShowListBean.setMyfileType(media.getMimeType());
                photoShowListBean.setLocalPath(media.getPath());
                photoShowListBean.setFileOriginType(1);
                photoShowListBean.setFileName(media.getFileName());
                photoList.add(photoShowListBean);
                Log.i(TAG, "bbbb 非压缩情况下" + media.getPath().length());
            }
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "原图:" + media.getPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "Size: " + media.getSize());
            Log.i(TAG, "contractFileName: " + media.getFileName());
        }
        return photoList;
    }


    /**
     * Returns null for a null or empty list. "content" paths are resolved to a local file through
     * uri2File; other paths are kept as they are.
     */
    public static ArrayList<String> convertPhotoSelectorResultList(ArrayList<LocalMedia> result) {
        if (result == null || result.size() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (LocalMedia media : result) {
            Uri uri = Uri.parse(media.getPath());
            // handlePath is the resolved file path for content URIs and the raw path otherwise,
            // and it is logged below so the resolved location shows up in the log.
            String handlePath = media.getPath().startsWith("content") ? UriUtils.uri2File(uri).getAbsolutePath() : media.getPath();
            if (media.getPath().startsWith("content")) {
                list.add(handlePath);
            } else {
                list.add(media.getPath());
            }

            Log.i(TAG, "Compress handlePath:" + handlePath);
            Log.i(TAG, "Compress 是否压缩:" + media.isCompressed());
            Log.i(TAG, "Compress 压缩:" + media.getCompressPath());
            Log.i(TAG, "Compress 原图:" + media.getPath());
            Log.i(TAG, "Compress 是否裁剪:" + media.isCut());
            Log.i(TAG, "Compress 裁剪:" + media.getCutPath());
            Log.i(TAG, "Compress 是否开启原图:" + media.isOriginal());
            Log.i(TAG, "Compress 原图路径:" + media.getOriginalPath());
            Log.i(TAG, "Compress 宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "Compress Size: " + media.getSize());
            Log.i(TAG, "contractFileName: " + media.getFileName());
        }
        return list;
    }

    /**
     * Same path rule as convertPhotoSelectorResultList, but it reads the list from the result
     * Intent.
     */
    public static ArrayList<String> convertPhotoSelectorResult(Intent data) {
        List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        if (result == null || result.size() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (LocalMedia media : result) {
            // Only paths starting with "content" are parsed as URIs and resolved to files; file
            // paths and anything else are added unchanged, in selection order.
            if (media.getPath().startsWith("content")) {
                Uri uri = Uri.parse(media.getPath());
                String handlePath = UriUtils.uri2File(uri).getAbsolutePath();
                list.add(handlePath);
            } else {
                list.add(media.getPath());
            }
        }
        return list;
    }

    /**
     * Chooses the target from contractType, then fills both targets with the same extras; the
     * parameter contractFileName is stored under the key "contractName".
     */
    public static void startTemplateSignSetting(Context activity, SignMainBean signMainBean, String contractPath, String finalDocName, String contractFileName, String serverPdfFileId, String inputParamProgress, int contractType, int jumpPage) {
        Intent intent = null;
        // Example: contractType 3 opens FileIssueActivity; 1, 2 or any other value opens
        // SignSettingActivity with identical extras.
        if (contractType == 3) {
            intent = new Intent(activity, FileIssueActivity.class);
        } else {
            intent = new Intent(activity, SignSettingActivity.class);
        }
        intent.putExtra("SignMainBean", signMainBean);
        intent.putExtra("contractPath", contractPath);
        intent.putExtra("finalDocName", finalDocName);
        intent.putExtra("contractName", contractFileName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("inputParamProgress", inputParamProgress);
        intent.putExtra("contractType", contractType);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
        LogUtils.d("startSignSetting contractType ===" + contractType);
        LogUtils.d("startSignSetting inputParamProgress ===" + inputParamProgress);
        LogUtils.d("startSignSetting contractPath ===" + contractPath);
        LogUtils.d("startSignSetting serverPdfFileId ===" + serverPdfFileId);
    }


    /**
     * jumpPage is stored under the key "signingOrder" here, not "jumpPage", so SignSettingActivity
     * must read it from that key on this path.
     */
    public static void startSignSetting(Context activity, SignMainBean signMainBean, String contractPath, String finalDocName, String contractFileName, String serverPdfFileId, int jumpPage) {
        Intent intent = new Intent(activity, SignSettingActivity.class);
        intent.putExtra("SignMainBean", signMainBean);
        intent.putExtra("contractPath", contractPath);
        intent.putExtra("finalDocName", finalDocName);
        intent.putExtra("contractName", contractFileName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("signingOrder", jumpPage);
        activity.startActivity(intent);
        LogUtils.d("contractPath ===" + contractPath);
        LogUtils.d("serverPdfFileId ===" + serverPdfFileId);
    }


    /**
     * Variant without a SignMainBean that adds negotiationSealingId; here jumpPage keeps its own
     * key.
     */
    public static void startSignSetting(Context activity, String contractPath, String finalDocName, String contractFileName, String serverPdfFileId, String negotiationSealingId, int jumpPage) {
        Intent intent = new Intent(activity, SignSettingActivity.class);
        intent.putExtra("contractPath", contractPath);
        intent.putExtra("finalDocName", finalDocName);             //服务器端生成的文件名
        intent.putExtra("contractName", contractFileName);         //本地文件原来的名字
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("negotiationSealingId", negotiationSealingId);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
        LogUtils.d("contractPath ===" + contractPath);
        LogUtils.d("negotiationSealingId ===" + negotiationSealingId);
        LogUtils.d("serverPdfFileId ===" + serverPdfFileId);
    }

    /**
     * Opens the system content picker for openable images; the base type image/jpeg is widened
     * through EXTRA_MIME_TYPES, an extra that exists from API 19, to JPEG and PNG. If no app
     * handles ACTION_GET_CONTENT the exception is logged and nothing opens; a picked file returns
     * with REQUEST_CODE_SELECT_SYSTEM_FILE2.
     */
    public static void chooseSystemFile(Activity activity) {
        Logger.d("onActivityResult", "进入选择文件");
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            activity.startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_SYSTEM_FILE2);
        } catch (ActivityNotFoundException ex) {
            Logger.e("ActivityNotFoundException", "", ex);
        }
    }

    /**
     * companyId  机构id
     * contractId 合同id  关联合同
     * bean       当前合同的信息
     */
    public static void startSelectTheSealList(Activity activity, String companyId, String contractId, String checkId, ContractListBean bean) {
        // contractId is sent empty when checkId is empty, or when a non-null bean has status 0;
        // only otherwise is the given contractId sent. Example: checkId "c1", bean status 2,
        // contractId "k9" sends "k9"; checkId "" sends "" whatever the bean. The result returns
        // with REQUEST_CODE_SET_COMPANY_SEAL.
        Intent intent = new Intent(activity, SelectTheSealListActivity.class);
        intent.putExtra("companyId", companyId);
        if (CommonUtils.isEmpty(checkId)) {
            intent.putExtra("contractId", "");
        } else if (null != bean && bean.getStatus() == 0) {
            intent.putExtra("contractId", "");
            Logger.d("startSelectTheSealList", "contractId empty");
        } else {
            intent.putExtra("contractId", contractId);
            Logger.d("startSelectTheSealList", "contractId=======" + contractId);
        }
        activity.startActivityForResult(intent, Constant.REQUEST_CODE_SET_COMPANY_SEAL);
    }

    /**
     * Chooses the screen for a contract whose PDF is already saved at saveUrl. contractStatus 1
     * opens the completed view and any value other than 0 and 1 opens InSignActivity; only
     * contractStatus 0 with query type 1 or 4 looks further at status and the user's sign status.
     */
    private static void startContract(final Activity activity, final ContractListBean contractListBean, String saveUrl, CheckSignBean checkSignBean, ResultCallback resultCallback) {
        LogUtils.d("调试 startContract contractStatus=======" + contractListBean.getContractStatus());
        LogUtils.d("调试 startContract status=======" + contractListBean.getStatus());
        LogUtils.d("调试 startContract userSignStatus=======" + contractListBean.getUserSignStatus());
        if (contractListBean.getContractStatus() == 0) {
            if (contractListBean.getQueryType() == 1 || contractListBean.getQueryType() == 4) {
                // Statuses 0, 2 and 7 follow the same path. Status 1 and 5 open InSignActivity, 6
                // reopens the draft in SignSettingActivity, 8 the completed view, and any other
                // status opens nothing.
                if (contractListBean.getStatus() == 0 || contractListBean.getStatus() == 2) {
                    // With location services off, the method returns without opening a screen and
                    // without reaching the read-status step at the end; verifySign still dismisses
                    // the dialog afterwards.
                    if (!GpsUtil.isOpen(activity)) {
                        return;
                    }
                    // Example: contractStatus 0, queryType 1, status 2, userSignStatus 1, location
                    // on and permission granted ends in WaitMeSignActivity; the same contract with
                    // userSignStatus 2 opens CompletedContractActivity instead.
                    if (contractListBean.getUserSignStatus() == 2) {
                        // CompletedContractActivity.open takes the bean before the check result,
                        // the reverse of the argument order used for WaitMeSignActivity and
                        // InSignActivity.
                        CompletedContractActivity.open(activity, saveUrl, contractListBean, checkSignBean);
                        LogUtils.d("调试 startContract AA");
                    } else {
                        LogUtils.d("调试 startContract AA1");
                        // Fine location is requested only on the way to the signing screen; if it
                        // is denied, nothing opens.
                        PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                WaitMeSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION);
                    }

                } else if (contractListBean.getStatus() == 1) {
                    LogUtils.d("调试 startContract BB");
                    InSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
                } else if (contractListBean.getStatus() == 5) {
                    //已过期
                    LogUtils.d("调试 startContract 已过期");
                    InSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
                } else if (contractListBean.getStatus() == 6) {
                    //草稿
                    LogUtils.d("调试 startContract 草稿");
                    // A draft passes the whole bean under "contractListBean" and no saved file
                    // path.
                    Intent intent = new Intent(activity, SignSettingActivity.class);
                    intent.putExtra("contractListBean", contractListBean);
                    activity.startActivity(intent);
                } else if (contractListBean.getStatus() == 7) {
                    LogUtils.d("调试 startContract BB2");
                    if (!GpsUtil.isOpen(activity)) {
                        return;
                    }
                    if (contractListBean.getUserSignStatus() == 2) {
                        CompletedContractActivity.open(activity, saveUrl, contractListBean, checkSignBean);
                        LogUtils.d("调试 startContract CC");
                    } else {
                        LogUtils.d("调试 startContract CC2");
                        PermissionUtils.requestPermissionCallBack(activity, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                WaitMeSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                } else if (contractListBean.getStatus() == 8) {
                    //已签署
                    LogUtils.d("调试 startContract 已签署");
                    CompletedContractActivity.open(activity, saveUrl, contractListBean, checkSignBean);
                }
            } else {
                LogUtils.d("调试 startContract DD");
                // Query types other than 1 and 4 ignore status and user sign status entirely.
                InSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
            }
        } else if (contractListBean.getContractStatus() == 1) {
            LogUtils.d("调试 startContract DD2");
            CompletedContractActivity.open(activity, saveUrl, contractListBean, checkSignBean);
        } else {
            LogUtils.d("调试 startContract EE");
            InSignActivity.open(activity, saveUrl, checkSignBean, contractListBean);
        }

        // Runs after routing, and only for contractStatus 10, which took the InSignActivity branch
        // above; the caller's callback is handed on to setContractHaveRead.
        if (contractListBean.getContractStatus() == 10) {
            //签署阅读状态
            setContractHaveRead(activity, contractListBean, resultCallback);
        }
    }

    /**
     * contractStatus 4 skips the blockchain check and routes with a null CheckSignBean; every
     * other status encrypts a CheckSignBody for the contract id, calls checkSign and routes with
     * its result. The dialog is dismissed after routing on success, or in onFinish on error.
     */
    private static void verifySign(BaseDialog baseDialog, final Activity activity, final ContractListBean contractListBean, String saveUrl, ResultCallback resultCallback) {
        if (contractListBean.getContractStatus() == 4) {
            // The thread check matters because intentStartContract calls this from the
            // single-thread pool, while starting activities and dismissing dialogs belong on the
            // UI thread.
            if (com.blankj.utilcode.util.ThreadUtils.isMainThread()) {
                // checkSignBean is null on this path, so every screen startContract opens must
                // accept a missing verification result.
                startContract(activity, contractListBean, saveUrl, null, resultCallback);
                baseDialog.dismiss();
            } else {
                activity.runOnUiThread(() -> {
                    startContract(activity, contractListBean, saveUrl, null, resultCallback);
                    baseDialog.dismiss();
                });
            }
        } else {
            // 区块链校验
            GlobalBody dataBody = CustomEncryptUtil.customEncrypt(new CheckSignBody(contractListBean.getContractId()));
            // The request body is encrypted with CustomEncryptUtil before it is sent. The screen
            // opens before the dialog closes; if onSuccess is not reached, onFinish with hasError
            // closes the dialog, with a null check that the success path does not make.
            RxManager.getMethod().checkSign(dataBody)
                    .compose(RxUtil.schedulers(activity))
                    .subscribe(new RxCallback<CheckSignBean>(activity) {
                        @Override
                        public void onSuccess(CheckSignBean checkSignBean, String msg) {
                            startContract(activity, contractListBean, saveUrl, checkSignBean, resultCallback);
                            //阻隔提示框
                            baseDialog.dismiss();
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            if (hasError) {
                                //阻隔提示框
                                if (null != baseDialog) {
                                    baseDialog.dismiss();
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Convenience overload with no dialog and no callback, so a new WaitDialog is created and
     * shown.
     */
    public static void intentStartContract(final Activity activity, final ContractListBean contractListBean) {
        intentStartContract(null, activity, contractListBean, null);
    }

    public static void intentStartContract(final Activity activity, final ContractListBean contractListBean, ResultCallback<ContractListBean> resultCallback) {
        intentStartContract(null, activity, contractListBean, resultCallback);
    }


    /**
     * Reuses the caller's dialog when one is given, otherwise creates and shows one; the info text
     * says verifying for any contractStatus other than 4. On the pool, a cached file that exists
     * and has more than 0 bytes skips the download; otherwise the PDF is downloaded, and on
     * completion verification runs on the pool again and the file is recorded with
     * DiskCacheManager.
     */
    public static void intentStartContract(WaitDialog waitDialog, final Activity activity, final ContractListBean contractListBean, ResultCallback<ContractListBean> resultCallback) {
        WaitDialog dialog = waitDialog;
        if (null == dialog) {
            dialog = new WaitDialog(activity);
            dialog.showDialog();
        }
        // A second local is needed because the lambdas below may capture only effectively final
        // variables, and dialog is reassigned above.
        WaitDialog showDialog = dialog;
        if (contractListBean.getContractStatus() != 4) {
            //阻隔提示框
            showDialog.setInfo(activity.getString(R.string.blockchain_verifying));
        } else {
            showDialog.setInfo(activity.getString(R.string.about_to_open));
        }
        ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            // The cache path is looked up from the normalized URL, which is also the key passed to
            // flushFile, so later opens of the same URL can find the saved file.
            String downloadUrl = YqlUtils.getRealUrl(contractListBean.getContractUrl());
            String savePath = DiskCacheManager.getInstance().getSavePdfPath(downloadUrl);
            Logger.d(TAG, "下载 savePath ：" + savePath);
            File cachedFile = new File(savePath);
            // Example: a cached file of 0 bytes counts as missing and is downloaded again; one of
            // 120000 bytes goes straight to verification.
            boolean cached = FileUtils.isFileExists(cachedFile) && cachedFile.length() > 0;
            if (cached) {
                verifySign(showDialog, activity, contractListBean, savePath, resultCallback);
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, savePath, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                if (BaseApplication.DEBUG) Log.d("dev_trace", "下载成功");
                                // Verification and the database write go back onto the pool rather
                                // than running inside the download callback; flushFile runs after
                                // verifySign returns.
                                executor.execute(() -> {
                                    verifySign(showDialog, activity, contractListBean, savePath, resultCallback);
                                    //异步添加到数据库
                                    DiskCacheManager.getInstance().flushFile(downloadUrl, savePath, contractListBean.getContractName());
                                });
                                break;
                            default:
                                // The cause and exception are logged only in debug builds, while
                                // the error toast shows in every build.
                                if (BaseApplication.DEBUG) Log.e("dev_trace", "下载文件失败：cause:" + cause, realCause);
                                Toaster.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                        // Runs for every end cause, including COMPLETED, right after verification
                        // has been queued.
                        showDialog.dismiss();
                    }
                });
            }

        });
    }

    /**
     * Same cache-or-download pattern as intentStartContract, keyed by the template's PDF URL, but
     * it ends in PdfParameterFillActivity with no verification step.
     */
    public static void intentStartContractTemplate(final Activity activity, final SelContractTemplateListBean templateBean) {
        WaitDialog showDialog = new WaitDialog(activity);
        showDialog.showDialog();
        ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            String downloadUrl = YqlUtils.getRealUrl(templateBean.getPdfUrl());
            String savePath = DiskCacheManager.getInstance().getSavePdfPath(downloadUrl);
            Logger.d(TAG, "下载 savePath ：" + savePath);
            File cachedFile = new File(savePath);
            boolean cached = FileUtils.isFileExists(cachedFile) && cachedFile.length() > 0;
            // On a cache hit the dialog is dismissed and the screen opened directly from the pool
            // thread; after a download the dialog is dismissed in taskEnd instead.
            if (cached) {
                showDialog.dismiss();
                PdfParameterFillActivity.open(activity, savePath, templateBean);
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, savePath, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                if (BaseApplication.DEBUG) Log.d("dev_trace", "下载成功");
                                executor.execute(() -> {
                                    PdfParameterFillActivity.open(activity, savePath, templateBean);
                                    //异步添加到数据库
                                    DiskCacheManager.getInstance().flushFile(downloadUrl, savePath, templateBean.getTemplateName());
                                });
                                break;
                            default:
                                if (BaseApplication.DEBUG) Log.e("dev_trace", "下载文件失败：cause:" + cause, realCause);
                                Toaster.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                        showDialog.dismiss();
                    }
                });
            }

        });
    }

    /**
     * Dispatches on message type and then marks the message read. Type 1: messageType 42 opens the
     * enterprise list, 51 speed signing, 52 a confirm dialog, anything else the message detail.
     * Type 2: 30 does nothing, 3 opens the approval list, anything else loads the contract by id.
     * Types 3 and 9 open the detail screen; other types open nothing.
     */
    public static void intentStartMsg(Activity activity, MessageBean messageBean, int partIndex, ResultCallback resultCallback) {
        switch (messageBean.getType()) {
            case 1:
                if (messageBean.getMessageType() == 42) {
                    ActivityStartManager.startActivity(activity, EnterpriseListActivity.class);
                } else if (messageBean.getMessageType() == 51) {
                    //跳转到极速签约
                    startSpeedSign(activity);
                } else if (messageBean.getMessageType() == 52) {
                    //请求加入签约主体，确认即可
                    new IosStyleDialog(activity).builder().setTitle(messageBean.title).setMsg(messageBean.content).
                            setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    agreeEntryApply(activity, messageBean, 1);
                                    // resultCallback is called without a null check, so callers
                                    // that can reach messageType 52 must pass one; it fires as
                                    // soon as the request is queued, not when the server answers.
                                    resultCallback.onSuccess(null);
                                }
                            }).
                            setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(activity, MsgDetailActivity.class);
                    intent.putExtra("MessageBean", messageBean);
                    activity.startActivity(intent);
                }

                break;
            case 2:
                Logger.d("intentStartMsg contractId:", messageBean.contractId + "companyId:" + messageBean.companyId);
                if (messageBean.getMessageType() == 30) {
                    //不跳转
                } else if (messageBean.getMessageType() == 3) {
                    //合同审批
                    SPUtils.getInstance().remove("home_approval_company_name");
                    SPUtils.getInstance().remove("home_approval_company_id");
                    ActivityStartManager.startActivity(activity, ContractApprovalListActivity.class, "companyId", "", "title", "待我审批", "approvalStatus", 5);
                    LogUtils.d(TAG, "新改版 合同审批");
                    // Returning here skips the read-status update at the end, so approval messages
                    // are not marked read by this method.
                    return;
                } else {
                    LogUtils.d(TAG, "startContract a");
                    startContract(activity, messageBean.contractId, messageBean.companyId, messageBean.getMessageType());
                }
                break;
            case 3:
            case 9:
                Intent intent = new Intent(activity, MsgDetailActivity.class);
                intent.putExtra("MessageBean", messageBean);
                activity.startActivity(intent);
                break;
        }

        // Messages without an id are not marked; otherwise status 1 is sent through ProtocolUtils
        // with the same callback.
        if (TextUtils.isEmpty(messageBean.id)) return;
        ProtocolUtils.setMessageStatus(null, activity, 1, messageBean.id, resultCallback);
    }

    private static void startSpeedSign(Activity activity) {
        // The address is the configured web base plus a fixed route with the user's token in the
        // query string; it opens in TakePictureWebViewActivity with a fixed title.
        String webUrl = YqlUtils.getRealWebViewUrl() + "/#/linksign?token=" + 1 + UserManager.getInstance().getToken();
        Intent intent = new Intent(activity, TakePictureWebViewActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("title", "极速签约");
        activity.startActivity(intent);
    }

    /**
     * Builds an encrypted AgreeEntryApplyBody from the message's company id, message id, contract
     * id and the given status on the single-thread pool, then posts it; only success is handled
     * here, with a toast, and failures are left to RxCallback.
     */
    public static void agreeEntryApply(Activity activity, MessageBean messageBean, int status) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody dataBody = CustomEncryptUtil.customEncrypt(new AgreeEntryApplyBody(messageBean.getCompanyId(), messageBean.id, messageBean.getContractId(), status));
            RxManager.getMethod().agreeEntryApply(dataBody)
                    .compose(RxUtil.schedulers(activity))
                    .subscribe(new RxCallback<Object>(activity) {
                        @Override
                        public void onSuccess(Object response, String msg) {
                            Toaster.showShort("操作成功");
                        }
                    });

        });
    }

    /**
     * Returns at once for an empty contractId, before any dialog appears. Otherwise fetches the
     * contract detail and builds a minimal ContractListBean: messageType 1 sets status and
     * contractStatus to 0, 2 sets contractStatus 3, 3 copies the contract id into approvalId, 8
     * sets status 8. An empty sealingBodyId makes it type 1, otherwise type 2, and queryType is
     * always 1.
     */
    public static void startContract(Activity activity, String contractId, String sealingBodyId, int messageType) {
        //如果contractId 为空
        if (TextUtils.isEmpty(contractId)) {
            return;
        }
        WaitDialog dialog = new WaitDialog(activity, StringUtils.getString(R.string.about_to_open));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody dataBody = CustomEncryptUtil.customEncrypt(new ContractDetailBody(contractId));
            RxManager.getMethod().getContractDetail(dataBody)
                    .compose(RxUtil.schedulers(activity))
                    .subscribe(new RxCallback<ContractApprovalListDetailBean>(activity) {
                        @Override
                        public void onSuccess(ContractApprovalListDetailBean bean, String msg) {
                            // A null detail shows an error toast and closes the dialog without
                            // opening anything.
                            if (null == bean) {
                                Toaster.showShort(R.string.info_error);
                                dialog.dismiss();
                                return;
                            }
                            ContractListBean contractListBean = new ContractListBean();
                            contractListBean.setContractId(bean.getContractId());
                            contractListBean.setContractName(bean.getContractName());
                            contractListBean.setContractUrl(bean.getContractUrl());
                            LogUtils.d("messageType=======" + messageType);
                            if (messageType == 1) {    //等待我签
                                contractListBean.setStatus(0);
                                contractListBean.setContractStatus(0);
                            } else if (messageType == 2) {
                                contractListBean.setContractStatus(3);
                            } else if (messageType == 3) {    //待我审批
                                contractListBean.setApprovalId(bean.getContractId());
                            } else if (messageType == 8) {
                                contractListBean.setStatus(8);
                            }
                            if (CommonUtils.isEmpty(sealingBodyId)) {
                                contractListBean.setType(1);   //个人
                            } else { //type合同分类,1:个人合同，2:主体合同
                                contractListBean.setType(2); //主体
                            }
                            contractListBean.setMainId(sealingBodyId);      //合同所属主体id
                            contractListBean.setQueryType(1);

                            // messageType 1 does not open the contract but the list of contracts
                            // waiting for this user, after clearing the stored list filter; any
                            // other type goes on to intentStartContract with this dialog, which
                            // reuses it rather than opening a second one. Example: messageType 2
                            // gives contractStatus 3, which is not 4, so checkSign runs before a
                            // screen opens.
                            if (messageType == 1) {
                                dialog.dismiss();
                                SPUtils.getInstance().remove("contract_list_main_type_name");
                                SPUtils.getInstance().remove("contract_list_main_type_id");
                                ContractListActivity.open(activity, "", 4, "待我签", 3, 0, 38);
                            } else {
                                intentStartContract(dialog, activity, contractListBean, null);
                            }
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // On error the dialog closes here; on success it was either closed in
                            // the messageType 1 branch or passed on to intentStartContract.
                            if (hasError) {
                                dialog.dismiss();
                            }
                        }
                    });
        });
    }

    /**
     * 登出
     */
    public static void loginOut(Activity activity) {
        // Clears the session: UserManager logout, then the login screen is started, the in-memory
        // cache cleared, a fixed set of preference keys removed, the Glide image cache cleared,
        // stored and in-memory user info wiped, the messaging SDK logged out, and ALL_CLOSE sent
        // last.
        UserManager.getInstance().logout();
        LoginActivity.open(activity);
        YqlMemoryUtils.getInstance().clear();
        SPUtils.getInstance().remove("real_name");
        SPUtils.getInstance().remove("click_red_dot");
        SPUtils.getInstance().remove("nike_name ");
        SPUtils.getInstance().remove("government_status");
        SPUtils.getInstance().remove("is_show_sign_pwd_dialog");
        SPUtils.getInstance().remove("home_communicate_company_name");
        SPUtils.getInstance().remove("home_communicate_company_id");
        SPUtils.getInstance().remove("home_communicate_company_logo");
        SPUtils.getInstance().remove("main_type_id");
        SPUtils.getInstance().remove("main_type_name");
        SPUtils.getInstance().remove("main_type_issue_name");
        SPUtils.getInstance().remove("main_type_issue_id");
        SPUtils.getInstance().remove("contract_list_main_type_name");
        SPUtils.getInstance().remove("contract_list_main_type_id");
        SPUtils.getInstance().remove("home_approval_company_name");
        SPUtils.getInstance().remove("home_approval_company_id");

        GlideCacheUtil.getInstance().clearImageAllCache(activity);
        // user_info is first overwritten with an empty string and then removed from the same
        // SharedPref store.
        SharedPref.getInstance(activity).put("user_info", "");
        SharedPref.getInstance(activity).remove("user_info");
        UserInfo.get().setUserInfo(null);
        // Ends the session with the NetEase NIM messaging SDK, separately from the app's own
        // UserManager logout above.
        NIMClient.getService(AuthService.class).logout();
        Event.sendEvent(Event.ALL_CLOSE);
    }

    /**
     * Each web helper below opens WebViewActivity with a URL read from string resources.
     */
    public static void startHelp(Context context) {
        WebViewActivity.open(context, context.getString(R.string.help_url));
    }

    public static void startUserAgreement(Context context) {
        WebViewActivity.open(context, context.getString(R.string.user_agreement_url));
    }

    /**
     * Uses the same resource as installVideoCourse, so both open the same page.
     */
    public static void uninstallVideoCourse(Context context) {
        WebViewActivity.open(context, context.getString(R.string.preVideoinstall));
    }

    public static void installVideoCourse(Context context) {
        WebViewActivity.open(context, context.getString(R.string.preVideoinstall));
    }

    public static void startPrivacyPolicy(Context context) {
        WebViewActivity.open(context, context.getString(R.string.privacy_policy_url));
    }

    public static void startAuthAgreement(Context context) {
        WebViewActivity.open(context, context.getString(R.string.auth_agreement_url));
    }

    /**
     * Passes pageType along with the rules URL; WebViewActivity's three-argument open receives it.
     */
    public static void startActivityRules(Context context, int pageType) {
        WebViewActivity.open(context, context.getString(R.string.activitys_rules), pageType);
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type so the system installer handles it;
     * UriUtils.file2Uri supplies the URI and the read-grant flag lets the installer open it.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. Any exception from
     * startActivity, such as ActivityNotFoundException, is printed and swallowed, so the caller is
     * not told of a failure.
     */
    public static void installApk(Context context, File apkFile) {
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apkUri = UriUtils.file2Uri(apkFile);
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        try {
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The folder type goes under the key "type" here, while startAddFolderList stores it under
     * "folderType"; each screen reads its own key.
     */
    public static void startSearch(Context context, int folderType, String companyId, int jumpPage) {
        Intent contractIntent = new Intent(context, SearchContractActivity.class);
        contractIntent.putExtra("type", folderType);
        contractIntent.putExtra("companyId", companyId);
        contractIntent.putExtra("jumpPage", jumpPage);
        context.startActivity(contractIntent);
    }

    /**
     * contractId 合同id
     */
    public static void startAddFolderList(Context context, String contractId, int folderType, int sourceType, String companyId) {
        Intent contractIntent = new Intent(context, AddFolderListActivity.class);
        contractIntent.putExtra("contractId", contractId);
        contractIntent.putExtra("folderType", folderType);
        contractIntent.putExtra("sourceType", sourceType);
        contractIntent.putExtra("companyId", companyId);
        context.startActivity(contractIntent);
    }


    /**
     * Opens the system picker limited to PDFs; the chosen URI comes back with
     * REQUEST_CODE_SELECT_SYSTEM_FILE, while the image picker above uses
     * REQUEST_CODE_SELECT_SYSTEM_FILE2.
     */
    public static void startFiletoPdf(Activity activity) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_SYSTEM_FILE);
        } catch (ActivityNotFoundException ex) {
            Logger.e(TAG, "", ex);
        }
    }

    /**
     * True only for flowStatus 0, 1, 2 or 3; e.g. 2 gives true, while 4 or -1 gives false.
     */
    public static boolean isEmptyFlowCommit(int flowStatus) {
        return flowStatus == 0 || flowStatus == 1 || flowStatus == 2 || flowStatus == 3;
    }

    private static void setContractHaveRead(Activity activity, ContractListBean bean, ResultCallback resultCallback) {

    }
}
