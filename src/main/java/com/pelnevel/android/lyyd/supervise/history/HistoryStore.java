/*
 * Keeps the supervise search history as one JSON string in the "supervise_search" preferences. The
 * key comes from SessionHelper.buildUserKeySuffix, so each logged-in user has a separate entry.
 */
package com.pelnevel.android.lyyd.supervise.history;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class HistoryStore extends BaseSharedPrefs {
    /** 获取历史记录 */
    public static String getHistoryJson() {
        try {
            return getPrefs("supervise_search")
                    .getString(SessionHelper.buildUserKeySuffix(), "");
        } catch (Exception e) {
            // A failure while reading yields null instead of an exception; when nothing is stored,
            // the stored default is returned instead.
            return null;
        }
    }
    /** 保存历史记录 */
    public static void saveHistoryJson(String obj) {
        // Null or empty input is logged and ignored, so a stored history is not replaced with
        // nothing; commit writes to disk before returning.
        if (TextUtils.isEmpty(obj)) {
            LogUtil.e(LastLoginCache.class, "method updateResultList()：result  = null.");
            return;
        }
        getPrefsEditor("supervise_search").putString
                (SessionHelper.buildUserKeySuffix(), obj).commit();
    }
}
