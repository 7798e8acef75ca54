/*
 * Keeps static, app-wide records of activities. create and destroy add and remove an activity in a
 * shared list, and start and stop move a counter up and down. Both are static and unsynchronised,
 * so callers are expected on the main thread.
 */
package com.sellevo.signedblock.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's screens through their life cycle: the live ones, and how many are started, so
 * the app knows whether it is in the foreground.
 */
public class ActivityManager {

    /**
     * Holds a reference to each activity from createActivity until destroyActivity. ArrayList
     * allows duplicates, and remove drops one occurrence.
     */
    private static final List<Activity> sActivities = new ArrayList<>();
    /**
     * The count matches the started screens only if every activityStart is paired with an
     * activityStop.
     */
    private static int sStartedCount;

    public static void createActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void destroyActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static void activityStart(Activity activity) {
        sStartedCount++;
    }

    public static void activityStop(Activity activity) {
        sStartedCount--;
    }
}
