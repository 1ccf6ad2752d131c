/*
 * Stores small per-key settings in the shared preferences file common_behavior_habit, with a
 * setter and getter pair for each of boolean, int and String. Boolean and String keys get the
 * SessionHelper.buildUserKeySuffix() prefix on both write and read. Setters log and ignore an
 * empty key, then write with commit(), which blocks until the write ends. Getters swallow any
 * exception and fall back to a fixed default.
 */
package com.pelnevel.android.lyyd.base.prefs;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class HabitPrefs extends BaseSharedPrefs {

    public static void setHabitFlag(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        getPrefsEditor("common_behavior_habit")
                .putBoolean(SessionHelper.buildUserKeySuffix() + key, value).commit();
    }

    public static boolean getHabitFlag(String key) {
        try {
            // A missing key yields true. A value of another type under the key makes
            // SharedPreferences throw ClassCastException, which the catch also turns into true.
            return getPrefs("common_behavior_habit")
                    .getBoolean(SessionHelper.buildUserKeySuffix() + key, true);
        } catch (Exception e) {
        }
        return true;
    }

    public static void setHabitInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        // The int key is written as given, without the suffix, and getHabitInt reads it the same
        // way, so this value does not vary with the suffix; a missing value reads as 2.
        getPrefsEditor("common_behavior_habit")
                .putInt(key, value).commit();
    }

    public static int getHabitInt(String key) {
        try {
            return getPrefs("common_behavior_habit")
                    .getInt(key, 2);
        } catch (Exception e) {
        }
        return 2;
    }

    public static void setHabitString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        getPrefsEditor("common_behavior_habit")
                .putString(SessionHelper.buildUserKeySuffix() + key, value).commit();
    }

    public static String getHabitString(String key) {
        try {
            return getPrefs("common_behavior_habit")
                    .getString(SessionHelper.buildUserKeySuffix() + key, "");
        } catch (Exception e) {
        }
        return "";
    }
}
