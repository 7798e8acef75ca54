/*
 * Lazily created singleton around OkDownload. startDownLoadFileSingle prepares the target folder
 * and enqueues one task, and downloadPdf adds success and error handling on top.
 * SimpleDownloadListener lets callers override only taskEnd. The constructor makes sure OkDownload
 * has a context before the first task is built.
 */
package com.sellevo.signedblock.utils;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.sellevo.signedblock.R;

import java.io.File;

/**
 * Downloads single files with OkDownload; listeners are called on the main thread.
 */
public class FileDownloadUtil {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile FileDownloadUtil instance;

    private FileDownloadUtil() {
        // OkDownload takes its context from its own provider; without it use the app
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = Utils.getApp();
        }
    }

    public static FileDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (FileDownloadUtil.class) {
                if (instance == null) {
                    instance = new FileDownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Downloads url into filePath, replacing a file already there.
     */
    public void startDownLoadFileSingle(String url, String filePath, SimpleDownloadListener listener) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // OkDownload writes into the parent folder, so the folder is created first.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The task saves under the file's own name in that folder.
        // setPassIfAlreadyCompleted(false) makes it download again instead of reporting an earlier
        // completed file as done.
        DownloadTask task = new DownloadTask.Builder(url, parent)
                .setFilename(file.getName())
                .setPassIfAlreadyCompleted(false)
                .build();
        // enqueue returns at once; the listener hears the outcome later.
        task.enqueue(listener);
    }

    /**
     * Downloads a PDF into filePath; done runs once it is there, and a failed download shows
     * download_pdf_file_error.
     */
    public void downloadPdf(String url, String filePath, Runnable done) {
        startDownLoadFileSingle(url, filePath, new SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Every other end cause, such as an error or a cancel, counts as failure, and done
                // does not run.
                if (cause == EndCause.COMPLETED) {
                    done.run();
                } else {
                    Toaster.showShort(R.string.download_pdf_file_error);
                }
            }
        });
    }

    /**
     * Listener where only the end of the task matters; override taskEnd.
     */
    public static class SimpleDownloadListener extends DownloadListener2 {

        /**
         * DownloadListener2 leaves these two callbacks to subclasses. The empty bodies mean a
         * subclass writes only the one it uses.
         */
        @Override
        public void taskStart(DownloadTask task) {
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        }
    }
}
