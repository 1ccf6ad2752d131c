/*
 * Persists search history and a last-selected-user value as strings in the preferences file
 * mobile_campus_common_selector, under the keys historyList and lastSelectedUser, each prefixed
 * with SessionHelper.buildUserKeySuffix(). The history list goes through Gson: setHistoryList
 * serializes a copy to JSON for saveHistoryJson, and getHistoryList parses loadHistoryJson's
 * result with a List<String> TypeToken. Writes skip empty input and use commit(); reads swallow
 * exceptions and return an empty string.
 */
package com.pelnevel.android.lyyd.base.prefs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 检索历史
 */

public class SelectorHistory extends BaseSharedPrefs {
    private static void saveHistoryJson(final String json) {
        // Input from setHistoryList is never empty here, since Gson writes an empty list as [].
        if (TextUtils.isEmpty(json)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        getPrefsEditor("mobile_campus_common_selector")
                .putString(SessionHelper.buildUserKeySuffix() + "historyList", json).commit();
    }

    private static String loadHistoryJson() {
        String result = "";
        try {
            result = getPrefs("mobile_campus_common_selector")
                    .getString(SessionHelper.buildUserKeySuffix() + "historyList", "");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 记录最后一次选择的人
     */
    public static void setLastSelectedUser(final String json) {
        if (TextUtils.isEmpty(json)) {
            LogUtil.e(LastLoginCache.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        getPrefsEditor("mobile_campus_common_selector")
                .putString(SessionHelper.buildUserKeySuffix() + "lastSelectedUser", json).commit();
    }

    /**
     * 获取最后一次选择的人
     */
    public static String getLastSelectedUser() {
        String result = "";
        try {
            result = getPrefs("mobile_campus_common_selector")
                    .getString(SessionHelper.buildUserKeySuffix() + "lastSelectedUser", "");
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 保存检索的信息
     */
    public void setHistoryList(List<String> historyList) {
        List<String> tempHistoryList = new ArrayList<>();
        // A null argument leaves the copy empty, so it is saved as [] and replaces any stored
        // history.
        if (historyList != null) {
            tempHistoryList.clear();
            tempHistoryList.addAll(historyList);
        }
        String json = new Gson().toJson(tempHistoryList);
        saveHistoryJson(json);
    }

    /**
     * 获取检索的信息
     */
    public List<String> getHistoryList() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        String json = loadHistoryJson();
        // With nothing stored, json is empty and Gson returns null for empty input, so the branch
        // below returns a new empty list instead.
        List<String> historyList = new Gson().fromJson(json, type);
        if (historyList != null) {
        } else {
            historyList = new ArrayList<>();
        }
        return historyList;
    }

}
