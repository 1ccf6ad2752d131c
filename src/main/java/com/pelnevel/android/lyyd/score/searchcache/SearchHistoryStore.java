/*
 * Reads and writes one JSON string of recent searches in the student_search preferences. The key
 * is built by SessionHelper.buildUserKeySuffix, so each key suffix keeps its own history.
 */
package com.pelnevel.android.lyyd.score.searchcache;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 用于将最近搜索缓存到本地
 */
public class SearchHistoryStore extends BaseSharedPrefs {
    public static String getSearchHistory() {
        try {
            // Returns "" when no entry exists and null when the read throws.
            return getPrefs("student_search").getString(SessionHelper.buildUserKeySuffix(), "");
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveSearchHistory(String result) {
        // Empty or null text is logged and dropped, and the previously stored value is left
        // unchanged.
        if (TextUtils.isEmpty(result)) {
            LogUtil.e(SearchHistoryStore.class, "method updateSearchList()：result  = null.");
            return;
        }
        // commit writes synchronously before returning.
        getPrefsEditor("student_search").putString(SessionHelper.buildUserKeySuffix(), result).commit();
    }
}
