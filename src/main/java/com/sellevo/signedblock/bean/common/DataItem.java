/*
 * Holds a single name given to the constructor, with no setter to change it.
 */
package com.sellevo.signedblock.bean.common;

public class DataItem {

    private String mName;

    public DataItem(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
