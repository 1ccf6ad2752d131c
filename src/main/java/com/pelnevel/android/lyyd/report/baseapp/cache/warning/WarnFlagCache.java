/*
 * Reads the class-reminder flags from the "cur_user_info" preferences under keys passed through
 * withUserSuffix. No setters are defined here.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.warning;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;

/**
 * 内容提要：警告flag缓存
 */

public class WarnFlagCache extends BaseSharedPrefs {
    /**
     * 是否有上下课提醒
     */
    public static boolean isWarnHaveClass() {
        // Defaults to false when no flag was saved.
        return getPrefs("cur_user_info").getBoolean(withUserSuffix("warnHaveClassFlag"), false);
    }


    /**
     * 是否有手环的上下课提醒
     */
    public static boolean isWarnWatchHaveClass() {
        // Uses its own key, so this flag is separate from isWarnHaveClass and also defaults to
        // false.
        return getPrefs("cur_user_info").getBoolean(withUserSuffix("warnWatchHaveClassFlag"), false);
    }


}
