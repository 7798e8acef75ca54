/*
 * Eagerly built singleton whose only job is to pass a list of activity classes to
 * ActivityCollector, which finishes every open screen of exactly those classes.
 */
package com.sellevo.signedblock.utils;

import java.util.List;

/**
 * Closes groups of open screens (those ActivityCollector keeps).
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    public void finishActivityCollection(List<Class> classes) {
        ActivityCollector.finishActivities(classes);
    }
}
