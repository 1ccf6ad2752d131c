/*
 * Typed reads and writes on the app's default SharedPreferences, fetched from
 * BaselibarayApplication on every call, so that application must be available first. Getters
 * without a default parameter return "", 0 or false for missing keys.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 应用默认SharedPreferences的读写
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaselibarayApplication.getApplication());
    }

    /**
     * Reading a key stored under another type throws ClassCastException from SharedPreferences.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static String getStringOr(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBooleanOr(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putValue(String key, String value) {
        // apply writes to disk asynchronously; a read right after already sees the new value in
        // memory.
        prefs().edit().putString(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putInt(String key, int value) {
        // Resolves to the int overload of putValue by its argument type.
        putValue(key, value);
    }
}
