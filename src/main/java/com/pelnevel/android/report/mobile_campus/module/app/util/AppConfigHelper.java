/*
 * Gathers small lookups over cached school info, global switches, stored preferences, the user
 * session and the app's own metadata. Each method reads shared global state at call time and keeps
 * nothing itself, so results follow whatever those caches hold at that moment. Most lookups fall
 * back to a default such as an empty string, 4 or 1 when data is missing. HomeTabConfig uses
 * isLifeManagerEnabled to choose between login and tourist tab data.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

/**
 * App 配置辅助类
 * 统一管理各种配置获取逻辑
 */
public class AppConfigHelper {

    /**
     * 获取服务器URL
     */
    public static String getServerUrl() {
        return ServerUrls.getLianyiServerUrl();
    }

    /**
     * 获取验证码位数
     */
    public static int getCaptchaLength() {
        // A missing school info and a stored length of 0 are treated the same. For example, no
        // cache or 0 gives 4, while 6 is returned as 6.
        int captchaNumber = SchoolInfoCache.getSchoolInfo() == null ? 0 : SchoolInfoCache.getSchoolInfo().getCaptchaNumber();
        return captchaNumber == 0 ? 4 : captchaNumber;
    }

    /**
     * 获取当前学校ID
     */
    public static String getSchoolId() {
        return SchoolInfoCache.getSchoolInfo().getSchoolId();
    }

    /**
     * 获取学校类型
     */
    public static int getSchoolType() {
        int schoolType = SchoolInfoCache.getSchoolInfo().getSchoolType();
        // A school type of 0 is read as unset and mapped to 1. Any other value is passed through.
        return schoolType == 0 ? 1 : schoolType;
    }

    /**
     * 获取通用开关值
     */
    public static String getCommonSwitchValue(String key) {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        // The key is checked before the list, so an empty key returns "" without scanning.
        if (TextUtils.isEmpty(key) || systemSwitch == null) {
            return "";
        }
        List<SystemSwitch.CommonBean> commonList = systemSwitch.getCommon();
        if (commonList == null || commonList.size() <= 0) {
            return "";
        }
        // The first entry whose key matches wins, and later duplicates are ignored. If nothing
        // matches, the result is "".
        for (SystemSwitch.CommonBean data : commonList) {
            if (key.equals(data.getParamkey())) {
                return data.getParamvalue();
            }
        }
        return "";
    }

    /**
     * 根据应用ID获取应用名称
     */
    public static String getAppName(String appId) {
        String allAppData = PreferenceUtils.getString("ALL_APP_DATAS");
        String appData = PreferenceUtils.getString("APP_DATAS");

        String appName = "";
        // ALL_APP_DATAS takes priority. The grouped APP_DATAS list is parsed only when the flat
        // list is absent or empty.
        if (TextUtils.isEmpty(allAppData)) {
            // 从 APP_DATAS 分组数据中查找
            if (!TextUtils.isEmpty(appData)) {
                Gson gson = new Gson();
                // APP_DATAS holds groups, and each group's DATA list carries the apps. The nested
                // loops search every group's apps by YYID.
                List<YDAPPInfo> appInfos = gson.fromJson(appData,
                        new TypeToken<List<YDAPPInfo>>() {}.getType());
                if (appInfos != null && appInfos.size() > 0) {
                    for (YDAPPInfo appInfo : appInfos) {
                        List<AppBean> apps = appInfo.DATA;
                        if (apps != null && apps.size() > 0) {
                            for (AppInfo info : apps) {
                                if (appId.equals(info.getYYID())) {
                                    appName = info.getYYMC();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // 从 ALL_APP_DATAS 中查找
            Gson gson = new Gson();
            // The flat list is parsed as AppBean elements and then iterated through the AppInfo
            // type, which AppBean is used as. The first YYID match supplies YYMC.
            List<AppInfo> appBeans = gson.fromJson(allAppData,
                    new TypeToken<List<AppBean>>() {}.getType());
            if (appBeans != null && appBeans.size() > 0) {
                for (AppInfo appInfo : appBeans) {
                    if (appId.equals(appInfo.getYYID())) {
                        appName = appInfo.getYYMC();
                        break;
                    }
                }
            }
        }
        // The result is "" when neither preference holds a matching app.
        return appName;
    }

    /**
     * 当前是否已有会话（决定使用登录态或游客态数据）
     */
    public static boolean isLifeManagerEnabled() {
        // A stored session key alone decides the login state here. HomeTabConfig relies on this to
        // pick which tab list to load.
        return SessionHelper.hasSessionKey();
    }

    /**
     * 渠道名：应用元数据UMENG_CHANNEL，未配置时为空串
     */
    public static String getChannel() {
        try {
            Context context = BaselibarayApplication.getApplication();
            // The channel comes from the application's manifest meta-data. Either a missing
            // meta-data bundle or a missing entry yields "".
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String channel = metaData == null ? null : metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否开启了多音字校验
     */
    public static boolean isDuoyinVerifyOpen() {
        // Only the exact string "1" turns the check on. Null or any other value reads as off.
        return "1".equals(UserSession.getCurrentUser().getApp_duoyinzijiaoyan_open());
    }
}
