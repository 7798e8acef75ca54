/*
 * Keeps PDF files downloaded from the server on local storage. getSavePdfPath decides where the
 * file for an address lives and creates the folder. flushFile records, in the "disk_cache"
 * preferences under the address, where the file was saved and its display name. One instance
 * serves the whole app.
 */
package com.sellevo.signedblock.manager;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Local copies of PDF files downloaded from the server, one file per address.
 */
public class DiskCacheManager {

    private static final String SP_NAME = "disk_cache";
    private static final DiskCacheManager INSTANCE = new DiskCacheManager();

    private DiskCacheManager() {
    }

    public static DiskCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Where the PDF at url is kept: named by the MD5 of the address.
     */
    public String getSavePdfPath(String url) {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir("pdf");
        // getExternalFilesDir returns null when external storage is not available; the app's
        // internal files directory is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pdf");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, EncryptUtils.encryptMD5ToString(url) + ".pdf").getAbsolutePath();
    }

    /**
     * Records a downloaded file under its address, with the name to show for it.
     */
    public void flushFile(String url, String path, String name) {
        // Path and name are joined with "|": flushFile("u", "/x/a.pdf", "Doc") stores
        // "/x/a.pdf|Doc" under key "u", replacing any earlier entry.
        SPUtils.getInstance(SP_NAME).put(url, path + "|" + name);
    }
}
