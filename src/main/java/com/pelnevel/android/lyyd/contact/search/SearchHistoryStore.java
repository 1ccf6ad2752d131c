/*
 * Stores contact-search data in the "contact_search" shared preferences, scoped to the current
 * user through SessionHelper.buildUserKeySuffix(). The history JSON is kept under the suffix
 * alone, and each group's flag under the suffix plus the group key. Reads swallow exceptions and
 * return defaults, and writes commit synchronously.
 */
package com.pelnevel.android.lyyd.contact.search;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 搜索结果持久化层
 */

public class SearchHistoryStore extends BaseSharedPrefs {



    /**
     * 获取历史
     */
    public static String getResultJson() {
        try {
            // Missing history reads as an empty string, while a failed read returns null, so
            // callers must handle both.
            return BaseSharedPrefs.getPrefs("contact_search").getString(SessionHelper.buildUserKeySuffix(), "");
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取组展开收起状态
     */
    public static boolean isGroupExpanded(String key) {
        try {
            // Groups count as expanded both when no flag was saved and when the read fails.
            return BaseSharedPrefs.getPrefs("contact_search").getBoolean(SessionHelper.buildUserKeySuffix() + key, true);
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * 设置组展开收起状态
     */
    public static void setGroupExpanded(String key, boolean value) {
        // An empty or null key is logged and ignored, so a flag never lands on the bare suffix key
        // that holds the history string.
        if (TextUtils.isEmpty(key)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }

        BaseSharedPrefs.getPrefsEditor("contact_search").putBoolean(SessionHelper.buildUserKeySuffix() + key, value).commit();
    }

    /**
     * 更新搜索结果
     */
    public static void saveResultJson(String resultJson) {
        // Empty or null JSON is logged and not written, so the stored history stays as it was.
        if (TextUtils.isEmpty(resultJson)) {
            LogUtil.e(LastLoginCache.class, "method updateResultList()：result  = null.");
            return;
        }

        BaseSharedPrefs.getPrefsEditor("contact_search").putString(SessionHelper.buildUserKeySuffix(), resultJson).commit();
    }
}
