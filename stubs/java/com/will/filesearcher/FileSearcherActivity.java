package com.will.filesearcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.will.filesearcher.searchengine.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FileSearcher's result screen: walks the shared storage off the main thread and
 * lists each file whose name holds the keyword (any case), with its folder.
 */
public class FileSearcherActivity extends Activity {
    private final List<File> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword").toLowerCase();
        setTitle(keyword);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                FileSearcher.callback.onSelect(this, new FileItem(found.get(position), 1)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            FileSearcher.callback.onSelect(this, new FileItem(found.get(position), 2));
            return true;
        });
        setContentView(list);
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            search(Environment.getExternalStorageDirectory(), keyword, files);
            runOnUiThread(() -> {
                found.addAll(files);
                for (File file : files) {
                    adapter.add(file.getName() + "\n" + file.getParent());
                }
            });
        }).start();
    }

    private static void search(File dir, String keyword, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                search(file, keyword, out);
            } else if (file.getName().toLowerCase().contains(keyword)) {
                out.add(file);
            }
        }
    }
}
