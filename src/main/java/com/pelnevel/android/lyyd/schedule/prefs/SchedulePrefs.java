/*
 * Keeps a per-user first-entry flag in the cur_user_info preferences.
 */
package com.pelnevel.android.lyyd.schedule.prefs;

import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

public class SchedulePrefs extends BaseSharedPrefs {

    /**
     * 是否首次进入
     */
    private static final String IS_FIRST_IN = "isFirstIn";

    public static boolean isFirstIn() {
        SharedPreferences sp = getPrefs("cur_user_info");
        // withUserSuffix gives each user a separate key; an unset flag reads as true.
        return sp.getBoolean(withUserSuffix(IS_FIRST_IN), true);
    }

    public static void setFirstIn(boolean isFirstIn) {
        SharedPreferences.Editor editor = getPrefsEditor("cur_user_info");
        // commit writes synchronously before returning.
        editor.putBoolean(withUserSuffix(IS_FIRST_IN), isFirstIn).commit();
    }

}
