/*
 * Builds an Intent from alternating key/value extras and starts the target screen, either plainly
 * or for a result. buildIntent picks the putExtra overload from each value's runtime type, and
 * startActivity adds the flag a non-activity context needs.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Starts a screen with extras given as key, value, key, value, ...
 */
public class ActivityStartManager {

    public static void startActivity(Context context, Class<?> cls, Object... extras) {
        Intent intent = buildIntent(context, cls, extras);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to this activity's onActivityResult with requestCode.
     */
    public static void startActivity(int requestCode, Activity activity, Class<?> cls, Object... extras) {
        activity.startActivityForResult(buildIntent(activity, cls, extras), requestCode);
    }

    @SuppressWarnings("unchecked")
    private static Intent buildIntent(Context context, Class<?> cls, Object... extras) {
        Intent intent = new Intent(context, cls);
        // Stops before an unpaired last key. For extras "id", 5, "name", null, "tail": id goes in
        // as an int, name is skipped for its null value, and "tail" is ignored.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            // A null key becomes the text "null".
            String key = String.valueOf(extras[i]);
            Object value = extras[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, Parcelable.class)) {
                intent.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) value);
            } else if (value instanceof ArrayList && isListOf((ArrayList<?>) value, String.class)) {
                intent.putStringArrayListExtra(key, (ArrayList<String>) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    // An empty list counts as neither kind and goes in as Serializable
    private static boolean isListOf(ArrayList<?> list, Class<?> type) {
        if (list.isEmpty()) {
            return false;
        }
        for (Object item : list) {
            if (!type.isInstance(item)) {
                return false;
            }
        }
        return true;
    }
}
