package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for XDroidMvp's DiskCache (library not served): string values kept on disk, here in
 * one SharedPreferences file.
 */
public class DiskCache {

    private static final String NAME = "disk_cache";
    private static DiskCache instance;

    private final SharedPreferences sp;

    private DiskCache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCache(context);
        }
        return instance;
    }

    /**
     * Values never expire in this stub; the library's disk cache is built on DiskLruCache and can
     * give a value a lifetime.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** The value, or null. */
    public String get(String key) {
        return key == null ? null : sp.getString(key, null);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
