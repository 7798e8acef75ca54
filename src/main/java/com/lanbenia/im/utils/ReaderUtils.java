package com.lanbenia.im.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a content:// address of a picked image or video into its file path.
 */
public class ReaderUtils {

    public static String getRealPathFromUriImages(Context context, Uri uri) {
        return path(context, uri, MediaStore.Images.Media.DATA);
    }

    public static String getRealPathFromUriVideo(Context context, Uri uri) {
        return path(context, uri, MediaStore.Video.Media.DATA);
    }

    private static String path(Context context, Uri uri, String column) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the one column is requested, so index 0 below is that column; the cursor is closed
        // when the block ends.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // not a media address
        }
        // Reached when the cursor is null or empty or the query threw; the result is then the
        // address text, not a file path.
        return uri.toString();
    }
}
