/*
 * Remembers the last login. The user id is kept per school code in the "global_sp_name"
 * preferences, and the phone number is kept through PreferenceUtils.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.global;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;

/**
 * 最近登录缓存
 */

public class LastLoginCache extends BaseSharedPrefs {

    /**
     * 最近登入用户id，按学校code分别保存
     */
    public static void updateLastLoginUserId(String lastLoginUserId) {
        if (lastLoginUserId == null) {
            LogUtil.e(LastLoginCache.class, "method updateLastLoginUserId()：" + "lastLoginUserId = null.");
            return;
        }
        // The key appends the current school code. For example, code "1001" gives
        // "lastLoginUserId1001", so each school keeps its own last user.
        getPrefsEditor("global_sp_name").putString("lastLoginUserId" + SchoolEntityUtils.getEntity().getSchoolCode(), lastLoginUserId).commit();
    }

    /**
     * 该学校code下最近登入用户id
     *
     * @return UserId 或者空字符串
     */
    public static String getLastLoginUserId() {
        // Reads the key for the current school, so a school with no saved login returns "".
        return getPrefs("global_sp_name").getString("lastLoginUserId" + SchoolEntityUtils.getEntity().getSchoolCode(), "");
    }

    /**
     * 保存最后登录手机号
     */
    public static void setLastLoginPhone(String lastLoginPhone) {
        // The phone number is not keyed by school and is not written to "global_sp_name". It goes
        // through PreferenceUtils, so one value is shared across schools.
        PreferenceUtils.putValue("lastLoginPhone", lastLoginPhone);
    }

    /**
     * 返回最后登录手机号
     */
    public static String getLastLoginPhone() {
        return PreferenceUtils.getString("lastLoginPhone");
    }
}
