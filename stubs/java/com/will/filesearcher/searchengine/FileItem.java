package com.will.filesearcher.searchengine;

import java.io.File;

/**
 * Stand-in for the fork's FileItem: a file found by the search and what the user did with it
 * (1 picked, 2 preview).
 */
public class FileItem {
    private final File file;
    private final int actionType;

    public FileItem(File file, int actionType) {
        this.file = file;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public long getSize() {
        return file.length();
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }
}
