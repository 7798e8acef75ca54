/*
 * Writes a bitmap as a JPEG at quality 80, scaled down so its longer side is at most a given
 * limit. compressBigImg uses a limit of 1280, writes into the default temp folder and reports the
 * path or failure to the listener. The static compress is also called by CompressPhotoUtils with a
 * limit of 1920.
 */
package com.lanbenia.im.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a large picture as a JPEG of at most 1280 px a side into the temp folder.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    public interface CompressClickListener {
        void compressSuccess(String path);

        void compressFailed();
    }

    /**
     * compressBigImg calls this without a null check, so setCompressClickListener must be called
     * first.
     */
    private CompressClickListener listener;

    public void setCompressClickListener(CompressClickListener listener) {
        this.listener = listener;
    }

    public void compressBigImg(Bitmap bitmap) {
        if (bitmap == null) {
            listener.compressFailed();
            return;
        }
        try {
            // With no folder given, createTempFile uses the system temp folder.
            File out = File.createTempFile("img", ".jpg");
            compress(bitmap, out, MAX_SIDE);
            listener.compressSuccess(out.getAbsolutePath());
        } catch (IOException e) {
            listener.compressFailed();
        }
    }

    static void compress(Bitmap bitmap, File out, int maxSide) throws IOException {
        // Example: 4000×3000 with maxSide 1280 gives side 4000 and scales to 4000*1280/4000 = 1280
        // by 3000*1280/4000 = 960. Pictures already within the limit keep their size.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / side, bitmap.getHeight() * maxSide / side, true);
        }
        // try-with-resources closes the stream even when the write fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // compress returns false when nothing could be written; that is turned into an
            // IOException, so callers see a single failure path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                throw new IOException("not written");
            }
        }
    }
}
