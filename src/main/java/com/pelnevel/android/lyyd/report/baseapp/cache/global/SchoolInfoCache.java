/*
 * Saves and reads school data and platform URLs in the "global_sp_name" preferences. The school
 * entity is stored as JSON and parsed back on every read, with no in-memory copy.
 */
package com.pelnevel.android.lyyd.report.baseapp.cache.global;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.school.base.store.prefs.BaseSharedPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 内容提要：学校信息缓存
 */

public class SchoolInfoCache extends BaseSharedPrefs {

    /**
     * 学校信息缓存
     */
    public static void updateSchoolInfo(SchoolEntity schoolEntity) {
        if (null == schoolEntity) {
            LogUtil.e(SchoolInfoCache.class, "method updateRootDir()：" + " or updateSchoolInfo = null.");
            return;
        }
        // Serialised to JSON under "schoolinfo"; getSchoolInfo parses this same key.
        getPrefsEditor("global_sp_name").putString("schoolinfo", JsonUtils.object2JsonString(schoolEntity)).commit();
    }

    public static void updatePlatformUrl(String url) {
        if (url == null) {
            LogUtil.e(SchoolInfoCache.class, "method updatePlatformUrl()：" + " platformUrl = null.");
            return;
        }

        // Written under "lianyiUrl". No method in this class reads that key back.
        getPrefsEditor("global_sp_name").putString("lianyiUrl", url).commit();
    }

    /**
     * 获取学校信息，解析失败时返回null
     */
    public static SchoolEntity getSchoolInfo() {
        String jsonstr = getPrefs("global_sp_name").getString("schoolinfo", "");
        // An empty or missing value returns null without trying to parse.
        if (!TextUtils.isEmpty(jsonstr)) {
            SchoolEntity schoolEntity = null;
            try {
                // A parse exception is swallowed and schoolEntity stays null, so callers must
                // handle null in both cases.
                schoolEntity = JsonUtils.parseObject(jsonstr, SchoolEntity.class);
            } catch (Exception e) {

            }
            return schoolEntity;
        } else {
            return null;
        }
    }

    /**
     * 开发版本切换的服务器地址
     */
    public static void updateServerUrl(String url) {
        // Unlike the other setters, this one has no null check, so the value is passed straight to
        // putString.
        getPrefsEditor("global_sp_name").putString("lianyiUrlByDevVersion", url).commit();
    }

    /**
     * 获取开发版本对应的平台地址
     */
    public static String getPlatformUrlByDevVersion() {
        return getPrefs("global_sp_name").getString("lianyiUrlByDevVersion", "");
    }
}
