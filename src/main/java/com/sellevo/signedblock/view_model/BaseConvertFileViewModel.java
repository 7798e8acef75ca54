/*
 * Uploads local files and, when asked, has the server convert images or Word files to PDF, then
 * downloads the resulting file into the disk cache and passes it to a subclass. Request parts are
 * built on the shared single-thread pool. The Rx call is then subscribed on the UI thread, but
 * only while the activity is not destroyed. A valid upload response starts a download after a 1000
 * ms delay. When that download completes, the code calls convertSuccess and then records the file
 * in the cache, and the loading dialog is dismissed once the download ends, whatever the outcome.
 * Subclasses supply convertSuccess and may override documentCenterUploadFile.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Subclasses implement convertSuccess, which receives the response bean and the local PDF path
 * after a download completes.
 */
public abstract class BaseConvertFileViewModel {
    /**
     * The activity drives the RxCallback and the scheduler composition, and its destroyed state
     * decides whether the upload is subscribed at all.
     */
    protected Activity mActivity;
    public String TAG = BaseConvertFileViewModel.class.getSimpleName();

    public BaseConvertFileViewModel(Activity activity) {
        mActivity = activity;
    }

    /***
     *uploadSingleFileNew
     *上传文件，需要时把图片(JPG.PNG)或Word文件转换成Pdf，成功后下载转换结果
     */
    public void uploadSingleFileNew(String from, ConvertPdfLoadingDialog dialog, List<String> list, boolean isMultiFileData, final int jumpPage, boolean needConvert) {
        // The list must hold at least one path, because the first entry is read here and again in
        // the single-file branches.
        Logger.d("uploadSingleFileNew list aaa", list.get(0));
        Logger.d("uploadSingleFileNew jumpPage", "" + jumpPage);
        // Request bodies are built off the UI thread on one shared single-thread pool, so uploads
        // queued through it are prepared one at a time, in order.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Observable<BaseResponse<UploadFileBean>> uploadSingleFile;
            // After the loop this holds the lower-cased name of the last file in the list, and the
            // endpoint choice below reads only that name. For example, [a.jpg, b.docx] goes to
            // uploadWordToPdf with a "files" part for a.jpg and a "file" part for b.docx.
            String fileName = null;
            if (isMultiFileData) {
                // The parts in list order; okhttp writes each file name (Chinese too) as UTF-8.
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));//filePath 本地的文件地址如：mnt/sdcard/temp/123.jpg
                    fileName = file.getName().toLowerCase();
                    if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        // Word files use the part name "file" and every other file uses "files".
                        parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
                    } else {
                        parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
                    }
                }
                LogUtils.d("文件单个 fileName" + fileName);
                if (needConvert) {//文件需要转化
                    // The extension test reads the lower-cased name, so ".Jpg" and ".DOCX" convert
                    // too.
                    if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
                        uploadSingleFile = RxManager.getMethod().uploadImgToPdf(parts);
                        LogUtils.d("需要转化 文件单个 上传 uploadImgToPdf ");
                    } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        uploadSingleFile = RxManager.getMethod().uploadWordToPdf(parts);
                        LogUtils.d("需要转化 文件单个 上传 uploadWordToPdf ");
                    } else {
                        // This branch ignores the parts and uploads only the first path, as a single
                        // "file" part.
                        File file = new File(list.get(0));//filePath 本地的文件地址如：mnt/sdcard/temp/123.jpg
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        uploadSingleFile = RxManager.getMethod().uploadSingleFileNew(body);
                        LogUtils.d("文件单个 NeedConvertFile uploadSingleFileNew ");
                    }
                } else {
                    // Without conversion, every part built above goes to the batch endpoint,
                    // whatever the extensions are.
                    uploadSingleFile = RxManager.getMethod().batchUploadFile(parts);
                    LogUtils.d("不需要转化 文件单个 上传 uploadSingleFileNew ");
                }
            } else {
                // In single-file mode only the first path is sent, as a "file" part, and
                // needConvert is not consulted.
                File file = new File(list.get(0));//filePath 本地的文件地址如：mnt/sdcard/temp/123.jpg
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                uploadSingleFile = RxManager.getMethod().uploadSingleFileNew(body);
                LogUtils.d("文件单个 上传 file.getName() " + file.getName());
            }
            // If the activity is gone by now, nothing is sent and the dialog is left as it was.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if ((null != mActivity) && !mActivity.isDestroyed()) {
                    uploadSingleFile
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Asks RxCallback to show its own progress indicator for this
                                    // request.
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean bean, String msg) {
                                    // The download needs fileUrl and the cache needs fileName; id
                                    // is only checked for emptiness. If any of the three is empty,
                                    // no download happens and the dialog is closed here.
                                    if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getFileUrl())
                                            && !TextUtils.isEmpty(bean.getFileName())) {
                                        // The page number travels on the bean, so convertSuccess
                                        // can read it together with the saved path.
                                        bean.setJumpPage(jumpPage);
                                        // The download is delayed by 1000 ms and runs on the
                                        // Timer's own thread, not the UI thread; that thread ends
                                        // once the task has run.
                                        Timer timer = new Timer();
                                        TimerTask task = new TimerTask() {
                                            public void run() {
                                                downloadConvertPdf(bean, dialog);
                                                timer.cancel();
                                            }
                                        };
                                        timer.schedule(task, 1000);
                                        Logger.d(TAG, "onSuccess");
                                    } else {
                                        Toaster.showShort(R.string.unknow_error_please_retry);
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // The flag is true when the upload failed: no download follows
                                    // to dismiss the dialog, so it is dismissed here.
                                    if (hasError) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            });
                }
            });

        });
    }

    /***
     *文件转换下载
     */
    final void downloadConvertPdf(UploadFileBean bean, ConvertPdfLoadingDialog dialog) {
        // Runs on the Timer thread scheduled in uploadSingleFileNew.
        Logger.d(TAG, "downloadConvertPdf getUrl" + bean.getFileUrl());
        Logger.d(TAG, "downloadConvertPdf downloadUrl" + YqlUtils.getRealUrl(bean.getFileUrl()));
        // URLs that start with "http" (this also covers "https") are used as they are. Relative
        // ones such as "/files/a.pdf" are first resolved through YqlUtils.getRealUrl.
        String downloadUrl = bean.getFileUrl().startsWith("http") ? bean.getFileUrl() : YqlUtils.getRealUrl(bean.getFileUrl());
        // The local target path is derived from the final download URL, so the same URL maps to
        // the same cache entry.
        String savePdfPath = DiskCacheManager.getInstance().getSavePdfPath(downloadUrl);
        Logger.d(TAG, "downloadConvertPdf savePdfPath" + savePdfPath);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, savePdfPath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                // Only COMPLETED counts as success. Any other end cause shows the error toast and
                // skips both convertSuccess and the cache update.
                switch (cause) {
                    case COMPLETED:
                        convertSuccess(bean, savePdfPath);
                        // The cache entry is recorded after the subclass has handled the file,
                        // keyed by URL and path and labelled with the server's file name.
                        DiskCacheManager.getInstance().flushFile(downloadUrl, savePdfPath, bean.getFileName());
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                }
                // The dialog is dismissed after either outcome of the download.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as downloadConvertPdf, but it reads getUrl instead of getFileUrl and always
     * resolves it through YqlUtils.getRealUrl, even for absolute URLs.
     */
    private void downloadConvertPdfOld(UploadFileBean bean, ConvertPdfLoadingDialog dialog) {
        Logger.d(TAG, "downloadConvertPdfOld getUrl" + bean.getUrl());
        Logger.d(TAG, "downloadConvertPdfOld downloadUrl" + YqlUtils.getRealUrl(bean.getUrl()));
        String downloadUrl = YqlUtils.getRealUrl(bean.getUrl());
        String savePdfPath = DiskCacheManager.getInstance().getSavePdfPath(downloadUrl);
        Logger.d(TAG, "downloadConvertPdfOld savePdfPath" + savePdfPath);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, savePdfPath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause) {
                    case COMPLETED:
                        convertSuccess(bean, savePdfPath);
                        DiskCacheManager.getInstance().flushFile(downloadUrl, savePdfPath, bean.getFileName());
                        break;
                    default:
                        Toaster.showShort(R.string.download_pdf_file_error);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Called from the download listener only when the end cause is COMPLETED, and before the cache
     * flush.
     */
    protected abstract void convertSuccess(UploadFileBean bean, String savePdfPath);

    /**
     * Has no body here, so a call does nothing unless a subclass overrides it; the parameters go
     * unused in this class.
     */
    public void documentCenterUploadFile(Activity mActivity, List<String> filePathList, String from) {
    }
}
