/*
 * Walks shared storage recursively, starting either at the storage root or at the folders in
 * WX_DIRS. Files whose lower-cased names end in an accepted extension are collected into one list,
 * which is then sorted descending by lastModified. Each match becomes a SelectFileBean with its
 * name, absolute path, size, time and a flag for exceeding Constant.MAX_FILE_SIZE. Oversized files
 * are kept and only flagged. Hidden folders are skipped, and a folder that cannot be listed is
 * passed over silently.
 */
package com.sellevo.signedblock.model;

import android.os.Environment;

import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.bean.common.SelectFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files on the device's shared storage that can be sent for signing, newest first.
 */
public class FileModel {
    /** Where WeChat saves the files it receives. */
    private static final String[] WX_DIRS = {"Android/data/com.tencent.mm/MicroMsg/Download", "Download/WeiXin"};

    /**
     * dataType 0 all signable files (PDF, Word, images), 1 Word, 2 PDF; onlyWx looks in WeChat's
     * folders only.
     */
    public List<SelectFileBean> getFiles(int dataType, int isScanAllFiles, boolean onlyWx) {
        // Every relative path in WX_DIRS is resolved under this root.
        File root = Environment.getExternalStorageDirectory();
        List<SelectFileBean> files = new ArrayList<>();
        if (onlyWx) {
            for (String dir : WX_DIRS) {
                collect(new File(root, dir), dataType, files);
            }
        } else {
            collect(root, dataType, files);
        }
        // Long.compare with b before a puts larger timestamps first; for example, times 100 and
        // 200 end up ordered 200, 100.
        files.sort((a, b) -> Long.compare(b.time, a.time));
        return files;
    }

    private static void collect(File dir, int dataType, List<SelectFileBean> out) {
        // listFiles returns null for a missing, unreadable or non-directory path, so an absent
        // folder in WX_DIRS contributes no files rather than an error.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                // Hidden directories are not entered, but hidden files inside a visited directory
                // are still checked by name.
                if (!file.isHidden()) {
                    collect(file, dataType, out);
                }
            } else if (matches(file.getName().toLowerCase(), dataType)) {
                SelectFileBean bean = new SelectFileBean();
                bean.contractFileName = file.getName();
                bean.filePath = file.getAbsolutePath();
                bean.size = file.length();
                bean.time = file.lastModified();
                // Files over the limit are still added with the flag set, so callers decide how to
                // treat them.
                bean.overflowSize = bean.size > Constant.MAX_FILE_SIZE;
                out.add(bean);
            }
        }
    }

    /**
     * Expects an already lower-cased name and matches by suffix only; for example, "report.PDF"
     * becomes "report.pdf" and matches dataType 0 and 2.
     */
    private static boolean matches(String name, int dataType) {
        boolean word = name.endsWith(".doc") || name.endsWith(".docx");
        boolean pdf = name.endsWith(".pdf");
        switch (dataType) {
            case 1:
                return word;
            case 2:
                return pdf;
            // Any dataType other than 1 or 2, negative values included, falls back to every
            // signable type.
            default:
                return word || pdf || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
        }
    }
}
