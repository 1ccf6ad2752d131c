/*
 * Stores the app list, its save time and the recent-search list as strings in the "app_search"
 * preferences. Each is kept under a key that starts with SessionHelper.buildUserKeySuffix(). Reads
 * return "" when a key is missing and null when reading throws. Writes skip empty values with a
 * log entry and commit at once.
 */
package com.pelnevel.android.report.mobile_campus.module.appcache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class AppSearchCache extends BaseSharedPrefs {

    public static String readAppListCache() {
        try {
            SharedPreferences prefs = getPrefs("app_search");
            // The "" default lets callers treat a missing value and a failed read alike with
            // TextUtils.isEmpty.
            return prefs.getString(SessionHelper.buildUserKeySuffix() + "app_list_cache", "");
        } catch (Exception e) {
            return null;
        }
    }

    public static String readAppListTime() {
        try {
            SharedPreferences prefs = getPrefs("app_search");
            return prefs.getString(SessionHelper.buildUserKeySuffix() + "get_app_list_time", "");
        } catch (Exception e) {
            return null;
        }
    }

    public static String readAppSearchCache() {
        try {
            SharedPreferences prefs = getPrefs("app_search");
            // The search list uses the suffix alone as its key, so it sits beside the
            // app_list_cache and get_app_list_time keys.
            return prefs.getString(SessionHelper.buildUserKeySuffix(), "");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeAppListCache(String serverResultList) {
        if (TextUtils.isEmpty(serverResultList)) {
            LogUtil.e(LastLoginCache.class, "method updateResultList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("app_search");
        // commit() writes synchronously, so the value is stored by the time this returns.
        editor.putString(SessionHelper.buildUserKeySuffix() + "app_list_cache", serverResultList).commit();
    }

    public static void writeAppListTime(String serverResultList) {
        if (TextUtils.isEmpty(serverResultList)) {
            LogUtil.e(LastLoginCache.class, "method updateResultList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("app_search");
        editor.putString(SessionHelper.buildUserKeySuffix() + "get_app_list_time", serverResultList).commit();
    }

    public static void writeAppSearchCache(String serverResultList) {
        // An empty string is logged and ignored, leaving the previous value stored.
        if (TextUtils.isEmpty(serverResultList)) {
            LogUtil.e(LastLoginCache.class, "method updateResultList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("app_search");
        editor.putString(SessionHelper.buildUserKeySuffix(), serverResultList).commit();
    }
}
