/*
 * Converts the JSON strings that AppSearchCache stores into lists, and back, with Gson. It keeps
 * two caches: the full app list with its save time, and a recent-search list that saveApp keeps
 * newest first and trims at ten.
 */
package com.pelnevel.android.report.mobile_campus.module.appcache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListRepository {

    /**
     * Returns null when the stored string is empty or the read failed, so callers must check for
     * null.
     */
    public ArrayList<YDAPPInfo> getAppList() {
        Type type = new TypeToken<List<YDAPPInfo>>() {
        }.getType();

        String readAppListCache = AppSearchCache.readAppListCache();
        if (TextUtils.isEmpty(readAppListCache)) {
            return null;
        }

        return new Gson().fromJson(readAppListCache, type);
    }

    /**
     * Returns 0 when no time is stored or the stored value does not parse as a long.
     */
    public long getAppListTime() {
        String readAppListTime = AppSearchCache.readAppListTime();
        if (TextUtils.isEmpty(readAppListTime)) {
            return 0;
        }

        long time;
        try {
            time = Long.parseLong(readAppListTime);
        } catch (Exception ignored) {
            time = 0;
        }

        return time;
    }

    public List<AppBean> getCachedApps() {
        String readAppSearchCache = AppSearchCache.readAppSearchCache();

        Type type = new TypeToken<List<AppBean>>() {
        }.getType();
        return new Gson().fromJson(readAppSearchCache, type);
    }

    public void saveAppList(List<YDAPPInfo> appInfos) {
        if (appInfos == null || appInfos.size() == 0) {
            return;
        }

        String result = new Gson().toJson(appInfos);
        AppSearchCache.writeAppListCache(result);
    }

    public void saveAppListTime(long time) {
        if (time < 0) {
            return;
        }
        AppSearchCache.writeAppListTime(time + "");
    }

    /**
     * Moves appBean to the front. A full list of ten first drops its last entry, then the first
     * entry with the same YYMC is removed. For example, saving C into [A..J] drops J and C, giving
     * [C, A, B, D, ..., I], nine entries.
     */
    public void saveApp(AppBean appBean) {
        List<AppBean> appInfoList = getCachedApps();
        if (appInfoList != null) {
            if (appInfoList.size() == 10) {
                appInfoList.remove(appInfoList.size() - 1);
            }

            ArrayList arrayList = new ArrayList();
            Iterator<AppBean> it = appInfoList.iterator();
            while (true) {
                if (it.hasNext()) {
                    AppInfo next = it.next();
                    // appBean.getYYMC() must not be null when a cached list exists.
                    if (appBean.getYYMC().equals(next.getYYMC())) {
                        arrayList.add(next);
                        break;
                    }
                } else {
                    break;
                }
            }

            appInfoList.removeAll(arrayList);
            appInfoList.add(0, appBean);
        } else {
            appInfoList = new ArrayList<>();
            appInfoList.add(appBean);
        }

        AppSearchCache.writeAppSearchCache(new Gson().toJson(appInfoList));
    }

    /**
     * Writes the list as given, with no length limit.
     */
    public void saveApps(List<AppBean> apps) {
        AppSearchCache.writeAppSearchCache(new Gson().toJson(apps));
    }
}
