/*
 * A single, eagerly created instance wraps one HashMap; any object can be stored under a string
 * key, and a key that is missing reads as null.
 */
package com.sellevo.signedblock.view_model;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory for the life of the process, so a recreated screen finds them again;
 * cleared on log out.
 */
public class YqlMemoryUtils {

    private static final YqlMemoryUtils INSTANCE = new YqlMemoryUtils();

    private final Map<String, Object> mData = new HashMap<>();

    public static YqlMemoryUtils getInstance() {
        return INSTANCE;
    }

    public Object getData(String key) {
        return mData.get(key);
    }

    public void putData(String key, Object value) {
        // A second put with the same key replaces the earlier value.
        mData.put(key, value);
    }

    public void clear() {
        mData.clear();
    }
}
