/*
 * Keeps string key-value pairs in a SharedPreferences file named after a yyid, so each yyid's data
 * stays separate. Each new instance records its yyid in a comma-separated list in the yyidSet
 * file. clearAll walks that list to wipe each recorded file and then the list itself.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 以yyid隔离缓存
 */
public class YyidCache extends BaseSharedPrefs {
    private String cacheName;

    public YyidCache(String yyid) {
        // A null or empty yyid falls back to the shared file name temp.
        if (TextUtils.isEmpty(yyid)) {
            yyid = "temp";
        }

        cacheName = yyid;
        saveYyid(cacheName);
    }

    private String getYyidSet() {
        SharedPreferences sp = getPrefs("yyidSet");
        return sp.getString("yyidSet", "");
    }

    private void saveYyid(String yyid) {
        String yyidSet = getYyidSet();

        // The first name is stored alone, and later ones are appended with a comma, e.g. a then b
        // gives a,b.
        if (TextUtils.isEmpty(yyidSet)) {
            storeYyidSet(yyid);
        } else if (!yyidSet.contains(yyid)) {
            storeYyidSet(yyidSet + "," + yyid);
        }
    }

    private void storeYyidSet(String yyidSet) {
        getPrefsEditor("yyidSet").putString("yyidSet", yyidSet).commit();
    }

    public void clearCache() {
        getPrefsEditor(cacheName).clear().commit();
    }

    public void clearAll() {
        String yyidSet = getYyidSet();
        if (TextUtils.isEmpty(yyidSet)) return;
        // A single recorded name has no comma, so it is cleared directly.
        if (yyidSet.contains(",")) {
            String[] yyidArray = yyidSet.split(",");
            for (String yyid : yyidArray) {
                getPrefsEditor(yyid).clear().commit();
            }
        } else {
            getPrefsEditor(yyidSet).clear().commit();
        }

        getPrefsEditor("yyidSet").clear().commit();
    }

    public String getValue(String key) {
        String result = "";
        // A read that throws returns the empty string, the same as a missing key.
        try {
            SharedPreferences sp = getPrefs(cacheName);
            result = sp.getString(key, "");
        } catch (Exception e) {
        }

        return result;
    }

    public void putValue(String key, String value) {
        // Empty keys or values are logged and dropped, so an empty string is never stored.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            LogUtil.e(YyidCache.class, "method put()：" + "key value  = null.");
            return;
        }

        getPrefsEditor(cacheName).putString(key, value).commit();
    }
}
