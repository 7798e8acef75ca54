package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;

/**
 * Navigation that first fetches what the next screen shows.
 */
public class YqlIntentUtilsNew {

    /**
     * Downloads an uploaded file by its URL and opens it in the PDF viewer with its server id.
     */
    public static void intentDownloadAndOpenPdf(Activity activity, String fileUrl, String fileName, String fileId,
                                                String inputParamProgress, String contractName) {
        String url = YqlUtils.getRealUrl(fileUrl);
        String filePath = DiskUtils.getDiskCacheFile(activity, fileId + ".pdf");
        String title = CommonUtils.isEmpty(contractName) ? FileUtils.getFileNameNoExtension(fileName) : contractName;
        FileDownloadUtil.getInstance().startDownLoadFileSingle(url, filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                if (cause == EndCause.COMPLETED) {
                    YqlIntentUtils.startBrowsePdfActivity(activity, filePath, fileName, title, fileId, inputParamProgress, 0, 0);
                } else {
                    Toaster.showShort(R.string.download_pdf_file_error);
                }
            }
        });
    }
}
