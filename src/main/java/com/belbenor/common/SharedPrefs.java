/*
 * Reads and writes ints, strings and booleans in one app-private SharedPreferences file, which is
 * looked up from the given context on every call.
 */
package com.belbenor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in one private preferences file.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "bg_eraser_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, and a read right after already sees the new value.
     */
    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as 0 here and as false in getBoolean.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Tells a stored key apart from one that only reads as the default.
     */
    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }
}
