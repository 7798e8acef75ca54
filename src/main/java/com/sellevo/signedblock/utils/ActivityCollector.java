/*
 * Static registry of live activities, kept in the order they were added. Activities add and remove
 * themselves, and finishActivities closes the ones whose exact class is in a given list.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that have built their frame, in the order they were opened.
 */
public class ActivityCollector {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every open screen of the given classes.
     */
    public static void finishActivities(List<Class> classes) {
        // Loops over a copy so the shared list may change, for example through removeActivity,
        // while screens are being finished. getClass must equal a listed class, so subclasses do
        // not match, and screens already finishing are skipped.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (classes.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
