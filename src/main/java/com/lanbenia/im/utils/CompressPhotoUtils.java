/*
 * Compresses each picked photo on a new background thread into a temp JPEG in the app cache
 * folder, using ImageUtils.compress with the longest side capped at 1920. It then posts the list
 * of resulting paths to the main thread. The output keeps the input order, and a photo that fails
 * keeps its original path.
 */
package com.lanbenia.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses picked photos off the main thread into the app's cache folder; a photo that can't be
 * read is passed on as it is.
 */
public class CompressPhotoUtils {

    public interface CompressCallBack {
        void success(List<String> paths);
    }

    public void CompressPhoto(Context context, List<String> paths, CompressCallBack callBack) {
        // The cache folder and main-thread handler are taken on the caller's thread, before the
        // worker starts.
        File dir = context.getCacheDir();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> out = new ArrayList<>();
            for (String path : paths) {
                // decodeFile gives null for a file it cannot read; compress then throws a
                // RuntimeException, and the catch below keeps the original path.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                try {
                    File file = File.createTempFile("photo", ".jpg", dir);
                    ImageUtils.compress(bitmap, file, 1920);
                    out.add(file.getAbsolutePath());
                } catch (IOException | RuntimeException e) {
                    out.add(path);
                }
            }
            // The callback runs exactly once on the main thread, with an empty list when no paths
            // were given.
            main.post(() -> callBack.success(out));
        }).start();
    }
}
