package com.will.filesearcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.will.filesearcher.searchengine.FileItem;

/**
 * Stand-in for the FileSearcher library (the app's own fork, not served): searches the device's
 * shared storage for files whose name holds the keyword and lists them on its own screen
 * (FileSearcherActivity, started for a result from the calling activity). A tap on a row picks
 * the file (action 1), a long press previews it (action 2); both go to the callback.
 */
public class FileSearcher {
    static FileSearcherCallback callback;

    private final Context context;
    private String keyword = "";

    public interface FileSearcherCallback {
        void onSelect(Activity activity, FileItem fileItem);
    }

    public FileSearcher(Context context) {
        this.context = context;
    }

    public FileSearcher withKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public void search(FileSearcherCallback callback) {
        FileSearcher.callback = callback;
        Intent intent = new Intent(context, FileSearcherActivity.class).putExtra("keyword", keyword);
        ((Activity) context).startActivityForResult(intent, 35);
    }
}
