/*
 * Persists the system switch set as JSON in the "mobile_campus_common_global" preferences. load
 * prefers a per-user legacy entry and blanks it once read, and otherwise uses the shared
 * "_systemSwitch_" entry; save writes only that shared entry.
 */
package com.pelnevel.android.lyyd.base.globalinfo.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class SwitchCache extends BaseSharedPrefs {

    public static SystemSwitch load() {
        try {
            // The legacy key carries the current session's user suffix, so it is per user, while
            // "_systemSwitch_" is shared by all users.
            String json = getPrefs("mobile_campus_common_global").getString(SessionHelper.buildUserKeySuffix() + "globalInfo", "");
            String switchJson = getPrefs("mobile_campus_common_global").getString("_systemSwitch_", "");
            if (!TextUtils.isEmpty(json)) {
                // 旧键的数据读取后清空
                getPrefsEditor("mobile_campus_common_global").putString(SessionHelper.buildUserKeySuffix() + "globalInfo", "").commit();
            }
            else {
                if (TextUtils.isEmpty(switchJson)) return null;
                json = switchJson;
            }
            if (!TextUtils.isEmpty(json)) {
                // Malformed JSON makes Gson throw, and the catch swallows it, so any read or parse
                // failure ends in null.
                return new Gson().fromJson(json, SystemSwitch.class);
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static void save(SystemSwitch result) {
        if (result == null) {
            LogUtil.e(LastLoginCache.class, "method updateGlobalInfo()：result  = null.");
            return;
        }

        // commit writes synchronously before the method returns.
        getPrefsEditor("mobile_campus_common_global").putString("_systemSwitch_", JsonUtils.object2JsonString(result)).commit();
    }

}
