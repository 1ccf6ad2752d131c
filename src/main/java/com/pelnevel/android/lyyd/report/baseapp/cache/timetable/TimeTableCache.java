/*
 * Stores timetable data as strings in the "cur_user_info" preferences, under keys passed through
 * withUserSuffix. The schedule request time also puts the current user's id in front of its key.
 * The term cache times are kept per xn and xq pair. Every getter returns "" when nothing is saved.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.timetable;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 内容提要：课程表缓存
 */

public class TimeTableCache extends BaseSharedPrefs {

    /**
     * 获取 课表请求时间$cacheBJSchedule；
     */
    public static String getCacheBjSchedule() {
        // The key is the user id, "_", then withUserSuffix("cacheBJSchedule"). getUserId is called
        // on UserSession.getCurrentUser(), so a current user must exist. The update method builds
        // the same key.
        return getPrefs("cur_user_info").getString(UserSession.getCurrentUser().getUserId() + "_" + withUserSuffix("cacheBJSchedule"), "");
    }

    /**
     * 更新课表请求时间$cacheBJSchedule。
     */
    public static void updateCacheBjSchedule(String cacheBJSchedule) {
        // Rejects both null and "", while updateCourseSections rejects only null and will store
        // "".
        if (TextUtils.isEmpty(cacheBJSchedule)) {
            LogUtil.e(TimeTableCache.class, "method updateCacheBJSchedule()：" + " cacheBJSchedule = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(UserSession.getCurrentUser().getUserId() + "_" + withUserSuffix("cacheBJSchedule"), cacheBJSchedule).commit();
    }

    /**
     * 从本地读取课程节数据$courseSections。
     */
    public static String getCourseSections() {
        return getPrefs("cur_user_info").getString(withUserSuffix("courseSections"), "");
    }

    /**
     * 更新本地课程节数据为$courseSections
     */
    public static void updateCourseSections(String courseSections) {
        if (courseSections == null) {
            LogUtil.e(TimeTableCache.class, "TimeTableSharePreferencesUtil.class method updateCourseSections()：" + " courseSections = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(withUserSuffix("courseSections"), courseSections).commit();
    }

    /**
     * 更新 当前学年学期的课表缓存时间$getCourseListTimeForXNXQ
     */
    public static void updateCourseListTimeForXnXq(String xn, String xq, String cacheTime) {
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq) || TextUtils.isEmpty(cacheTime)) {
            LogUtil.e(TimeTableCache.class, "TimeTableSharePreferencesUtil.class method updateGetCourseListTimeForXNXQ()：" + " xn or xq or cacheTime is empty.");
            return;
        }
        // The key joins xn, xq and "-cacheTime". For example, xn "X" and xq "2" give
        // "X-2-cacheTime", which is then passed through withUserSuffix. getCourseListTimeForXnXq
        // builds the same key.
        getPrefsEditor("cur_user_info").putString(withUserSuffix(xn + "-" + xq + "-cacheTime"), cacheTime).commit();
    }

    /**
     * 根据学年学期获取课表缓存时间$getCourseListTimeForXNXQ
     *
     * @return cacheTime
     */
    public static String getCourseListTimeForXnXq(String xn, String xq) {
        // Empty inputs return "", the same as a pair that was never cached, so callers cannot tell
        // the two apart.
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
            LogUtil.e(TimeTableCache.class, "TimeTableSharePreferencesUtil.class method getGetCourseListTimeForXNXQ()：" + " xn or xq  is empty.");
            return "";
        }
        String cacheTime = getPrefs("cur_user_info").getString(withUserSuffix(xn + "-" + xq + "-cacheTime"), "");
        return cacheTime;
    }

    /**
     * 设置当前课表学年学期。
     */
    public static void setCurrentTerm(String termParams) {
        if (termParams == null) {
            LogUtil.e(TimeTableCache.class, "method saveRecentTerm()：" + " termParams = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(withUserSuffix("currentTerm"), termParams).commit();
    }

    /**
     * 获得 当前真实课程学期
     */
    public static String getCurrentTerm() {
        // "currentTerm" is a separate key from "terParams", so setCurrentTerm and updateTermParams
        // do not affect each other.
        return getPrefs("cur_user_info").getString(withUserSuffix("currentTerm"), "");
    }

    /**
     * 获得 本地最新一次缓存课程更新学期数据
     */
    public static String getTermParams() {
        // The key is spelled "terParams" and updateTermParams writes the same spelling. Changing
        // one without the other would lose saved data.
        return getPrefs("cur_user_info").getString(withUserSuffix("terParams"), "");
    }

    /**
     * 更新本地之前课程表学期为$termParams
     */
    public static void updateTermParams(String termParams) {
        if (termParams == null) {
            LogUtil.e(TimeTableCache.class, "method updateTermParams()：" + " termParams = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(withUserSuffix("terParams"), termParams).commit();
    }
}
