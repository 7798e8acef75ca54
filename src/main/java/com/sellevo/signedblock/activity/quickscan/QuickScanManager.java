/*
 * A single shared instance scans for files. Each getAllResult call starts a new thread, takes the
 * files of one type from FileModel, drops those whose name lacks the keyword, and posts the result
 * or error back to the main thread through ThreadUtils. Init ignores its argument and returns the
 * same instance.
 */
package com.sellevo.signedblock.activity.quickscan;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.model.FileModel;

import java.util.List;

/**
 * Scans the device for signable files off the main thread and answers on it.
 */
public class QuickScanManager {
    /**
     * One instance, so every scan shares one FileModel, including scans running at the same time.
     */
    private static final QuickScanManager INSTANCE = new QuickScanManager();
    private final FileModel mFileModel = new FileModel();

    public interface OnResultListener {
        void ScanSuccess(List<SelectFileBean> newFileList);

        void ScanError(String error);
    }

    public static QuickScanManager getQuickScanManager() {
        return INSTANCE;
    }

    public QuickScanManager Init(Activity activity) {
        return this;
    }

    /**
     * The files of this type (FileModel's dataType) whose name contains keyword ("" for all).
     */
    public void getAllResult(String keyword, int dataType, OnResultListener listener) {
        // Each call starts its own thread, so two calls run in parallel and each listener gets its
        // own answer.
        new Thread(() -> {
            try {
                List<SelectFileBean> files = mFileModel.getFiles(dataType, 0, false);
                // contains("") is always true, so an empty keyword keeps every file. A null
                // keyword or null file name throws inside the try and reaches ScanError instead.
                files.removeIf(file -> !file.contractFileName.contains(keyword));
                ThreadUtils.runOnUiThread(() -> listener.ScanSuccess(files));
            } catch (RuntimeException e) {
                // Only RuntimeException is caught; the error text passed on is the exception's
                // toString.
                ThreadUtils.runOnUiThread(() -> listener.ScanError(e.toString()));
            }
        }).start();
    }
}
