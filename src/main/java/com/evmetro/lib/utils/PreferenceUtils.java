/*
 * Static typed getters and setters over one shared preferences file. Each method fetches that file
 * through prefs and makes a single read or a single one-key edit. Writes use apply, which updates
 * the in-memory values at once and saves to disk in the background, so a get right after a put
 * already sees the new value.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences ("<package>_preferences").
 */
public class PreferenceUtils {

    /**
     * Looked up on each call rather than held in a field, so no Context is stored here.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, String defValue, Context context) {
        // The default is returned only when the key is absent. If the key holds a value of another
        // type, SharedPreferences throws ClassCastException, and the same holds for every typed
        // getter here.
        return prefs(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply does not report whether the disk write succeeded. Use commit on the editor instead
        // if the result must be known.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue, Context context) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defValue, Context context) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void putFloat(String key, float value, Context context) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void remove(String key, Context context) {
        // A key that is absent is left as it is. Afterwards every getter returns its default for
        // this key.
        prefs(context).edit().remove(key).apply();
    }
}
