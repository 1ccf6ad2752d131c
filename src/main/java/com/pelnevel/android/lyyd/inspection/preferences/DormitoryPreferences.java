/*
 * Reads and writes strings in the shared preferences named app_dormitory, passing every key
 * through withUserSuffix so a read and a write of the same key reach the same entry. A missing key
 * reads as the empty string, and saveString writes synchronously through commit.
 */
package com.pelnevel.android.lyyd.inspection.preferences;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

/**
 * Describe:存储数据类
 */
public class DormitoryPreferences extends BaseSharedPrefs{
    public static String getString(String key) {
        return getPrefs("app_dormitory").getString(withUserSuffix(key), "");
    }

    public static void saveString(String key, String value) {
        getPrefsEditor("app_dormitory").putString(withUserSuffix(key), value).commit();
    }
}
