/*
 * Resolves the file's full address, downloads it into the disk cache under its file id, and opens
 * the PDF viewer only from the download callback. The viewer therefore starts after the download
 * reports it is done.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.blankj.utilcode.util.FileUtils;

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
        // The file is named by fileId, so the same server file maps to the same cache path each
        // time.
        String filePath = DiskUtils.getDiskCacheFile(activity, fileId + ".pdf");
        // Falls back to the file name without its extension, so "lease.pdf" gives "lease", when no
        // contract name is given.
        String title = CommonUtils.isEmpty(contractName) ? FileUtils.getFileNameNoExtension(fileName) : contractName;
        FileDownloadUtil.getInstance().downloadPdf(url, filePath, () ->
                YqlIntentUtils.startBrowsePdfActivity(activity, filePath, fileName, title, fileId, inputParamProgress, 0, 0));
    }
}
