/*
 * Picks a MIME type from the extension of the given name, or of the path when there is no name. It
 * then builds a file or web Uri and starts a viewer, toasting when the system has none.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.hjq.toast.Toaster;

import java.io.File;

/**
 * Opens a file (local path or address) with the app the system has for its type.
 */
public class FileUtil {

    public static void openFile(Activity activity, String path, String fileName) {
        // MimeTypeMap finds no extension in names containing spaces, so spaces become underscores
        // first.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName == null ? path : fileName.replace(' ', '_'));
        // Lower-cased because MimeTypeMap matches only lower-case extensions.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // A path starting with "/" is read as a local file. Anything else is treated as a server
        // address and completed by YqlUtils.getRealUrl.
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(YqlUtils.getRealUrl(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toaster.showShort("没有可以打开该文件的应用");
        }
    }
}
