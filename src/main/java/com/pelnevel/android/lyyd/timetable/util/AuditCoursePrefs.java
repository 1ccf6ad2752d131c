/*
 * Keeps per-user audit-course settings in the "cur_user_info" preferences: two boolean filter
 * flags and a search key type string. The flags are saved together and read back into a fresh
 * AuditCourseParams. Reads fall back to that entity's defaults for the flags and to null for the
 * key type. Writes with null or empty input only log and return.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;

/**
 * 描述：选修课的SharePreferences保存值存取
 */

public class AuditCoursePrefs extends BaseSharedPrefs {

    /**
     * Each flag's fallback is the value a newly built AuditCourseParams already holds, so an
     * unsaved flag keeps the entity's own default instead of becoming false.
     */
    public static AuditCourseParams getAuditCourseParams() {
        AuditCourseParams params = new AuditCourseParams();
        params.setIsSupportSearchFilter(getPrefs("cur_user_info").getBoolean
                (withUserSuffix("isSupportAuditCourseSearchFilter"),
                params.isSupportSearchFilter()));
        params.setIsSupportTimeFilter(getPrefs("cur_user_info").getBoolean
                (withUserSuffix("isSupportAuditCourseTimeFilter"), params.isSupportTimeFilter()));
        return params;
    }

    /**
     * Both flags go through one editor chain and a single commit, so they are stored together.
     */
    public static void saveAuditCourseParams(AuditCourseParams params) {
        if (params == null) {
            LogUtil.e(AlarmReceiverPrefs.class,
                    "method updateAuditCourseParams()：context or params is null.");
            return;
        }
        getPrefsEditor("cur_user_info").putBoolean(withUserSuffix("isSupportAuditCourseSearchFilter"),
                params.isSupportSearchFilter())
                .putBoolean(withUserSuffix("isSupportAuditCourseTimeFilter"),
                        params.isSupportTimeFilter()).commit();
    }

    /**
     * Returns null, not an empty string, when no key type has been saved.
     */
    public static String getSupportSearchCourseKeyType() {
        return getPrefs("cur_user_info").getString
                (withUserSuffix("supportSearchCourseKeyType"), null);
    }

    public static void updateSupportSearchCourseKeyType(
            String supportSearchCourseKeyType) {
        // Null or empty input is refused, so a saved key type can be replaced but never cleared
        // here.
        if (TextUtils.isEmpty(supportSearchCourseKeyType)) {
            LogUtil.e(AuditCoursePrefs.class, "method" +
                    " updateSupportSearchCourseKeyType()：context is null " +
                    "or supportSearchCourseKeyType is empty.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(withUserSuffix("supportSearchCourseKeyType"),
                supportSearchCourseKeyType).commit();
    }

}
