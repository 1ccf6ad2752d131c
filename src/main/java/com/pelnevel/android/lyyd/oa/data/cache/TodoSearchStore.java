package com.pelnevel.android.lyyd.oa.data.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public  class    TodoSearchStore   extends BaseSharedPrefs {
    /**
     * 待办搜索记录的配置文件在存储空间中的名称：
     */
    protected final static String TODO_HISTORY_NAME = "todo_search";

    public static String readCache() {
        try {
            SharedPreferences prefs = getPrefs(TODO_HISTORY_NAME);
            // A missing entry reads as an empty string, and only a thrown exception yields null.
            return prefs.getString(SessionHelper.buildUserKeySuffix(),"");//默认是空字符串
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeCache(String result) {
        // Empty or null input is logged and dropped, leaving any earlier stored value in place.
        if (TextUtils.isEmpty(result)) {
            LogUtil.error(LastLoginCache.class, "method updateResultList()：result  = null." );
            return;
        }

        SharedPreferences.Editor editor = getPrefsEditor(TODO_HISTORY_NAME);
        // commit writes synchronously, so a readCache right after this sees the new value.
        editor.putString(SessionHelper.buildUserKeySuffix(),result).commit();
    }
}
