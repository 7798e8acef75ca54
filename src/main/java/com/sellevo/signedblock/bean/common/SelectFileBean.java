/*
 * Describes a local file offered for selection (name, path, size, time, checked flag, size-limit
 * flag) through public fields and chainable setters. Identity comes from filePath alone, so
 * collections and equality checks treat two beans for the same path as one file.
 */
package com.sellevo.signedblock.bean.common;

import java.util.Objects;

public class SelectFileBean {
    public String contractFileName;
    public String filePath;
    public long size;
    public long time;
    public boolean isCheck;
    public boolean overflowSize;

    @Override
    public boolean equals(Object o) {
        // Equality uses filePath only, so beans for the same path are equal even when their size,
        // time or check flags differ. The getClass check means a subclass instance never equals a
        // plain SelectFileBean.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectFileBean that = (SelectFileBean) o;
        return Objects.equals(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        // Hashes filePath alone to stay consistent with equals; a null path gives
        // Objects.hash(null), which is 31.
        return Objects.hash(filePath);
    }

    public String getContractFileName() {
        return contractFileName;
    }

    public SelectFileBean setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public SelectFileBean setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public long getSize() {
        return size;
    }

    public SelectFileBean setSize(long size) {
        this.size = size;
        return this;
    }

    public long getTime() {
        return time;
    }

    public SelectFileBean setTime(long time) {
        this.time = time;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public SelectFileBean setCheck(boolean check) {
        isCheck = check;
        return this;
    }

    public boolean isOverflowSize() {
        return overflowSize;
    }

    public SelectFileBean setOverflowSize(boolean overflowSize) {
        this.overflowSize = overflowSize;
        return this;
    }
}
