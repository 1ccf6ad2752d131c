/*
 * Stores remote home-tab definitions as JSON in preferences, in two lists: one for logged-in users
 * and one for tourists. loadRemoteTabs picks the list based on
 * AppConfigHelper.isLifeManagerEnabled, and every query method goes through it. As a result, the
 * same call can return different tabs before and after login. The save methods write JSON for the
 * query methods to read back later, and saveRemoteTabs also caches the contacts tab title.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.HomeTabBean;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.RemoteHomeTabBean;

import java.util.List;

/**
 * 首页Tab配置管理
 * 管理远程Tab数据的存储、查询和默认Tab的获取
 */
public class HomeTabConfig {

    // 固定Tab的远程标识
    public static String homeTabId = "shouye";
    /**
     * These identifiers are compared against the IDENTIFYING field of the remote tab entries.
     */
    public static String newsTabId = "xinwen";
    public static String newsWebviewTabId = "webview_xinwen";
    public static String appTabId = "yingyong";
    public static String contactsTabId = "tongxunlu";
    public static String mineTabId = "wode";

    // 本地存储key
    public static String touristTabDataKey = "tab_datas_tourist";
    /**
     * Which of these two keys is read depends on whether a session key exists when loadRemoteTabs
     * runs.
     */
    public static String loginTabDataKey = "tab_datas_login";

    /**
     * 获取默认Tab在本地配置列表中的索引
     */
    public static int indexOfDefaultTab(List<HomeTabBean> homeTabs) {
        // Index 0 is the fallback for every case where no default can be matched, including empty
        // input.
        if (homeTabs == null || homeTabs.size() <= 0) {
            return 0;
        }

        RemoteHomeTabBean defaultTab = getDefaultRemoteTab();
        if (defaultTab == null) {
            return 0;
        }

        // Local tabs are matched to the remote default through remoteTabId. For example, local
        // tabs [shouye, xinwen, wode] and a remote default with IDENTIFYING "xinwen" give index 1.
        for (int i = 0; i < homeTabs.size(); i++) {
            HomeTabBean tabBean = homeTabs.get(i);
            if (!TextUtils.isEmpty(tabBean.getRemoteTabId())
                    && tabBean.getRemoteTabId().equals(defaultTab.getIDENTIFYING())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * 获取默认选中的远程Tab
     */
    public static RemoteHomeTabBean getDefaultRemoteTab() {
        List<RemoteHomeTabBean> remoteTabs = loadRemoteTabs();
        if (remoteTabs == null || remoteTabs.size() <= 0) {
            return null;
        }

        // The first remote tab whose DEFAULT_SELECTED equals "1" is the default. Any later ones
        // are ignored.
        for (RemoteHomeTabBean bean : remoteTabs) {
            if ("1".equals(bean.getDEFAULT_SELECTED())) {
                return bean;
            }
        }

        return null;
    }

    /**
     * 从本地加载远程Tab数据
     */
    public static List<RemoteHomeTabBean> loadRemoteTabs() {
        String tabDataStr;
        if (AppConfigHelper.isLifeManagerEnabled()) {
            // An absent key defaults to "[]", which parses to an empty list, so the callers below
            // can iterate without a null check.
            tabDataStr = PreferenceUtils.getStringOr(loginTabDataKey, "[]");
        } else {
            tabDataStr = PreferenceUtils.getStringOr(touristTabDataKey, "[]");
        }
        return new Gson().fromJson(tabDataStr, new TypeToken<List<RemoteHomeTabBean>>() {}.getType());
    }

    /**
     * 按远程标识查询导航名称
     */
    public static String getNavigationName(String identifying) {
        String navName = "";
        List<RemoteHomeTabBean> remoteTabs = loadRemoteTabs();
        // There is no break in this loop, so when identifiers repeat, the last matching entry
        // supplies the name.
        for (RemoteHomeTabBean bean : remoteTabs) {
            if (identifying.equals(bean.getIDENTIFYING())) {
                navName = bean.getNAVIGATION_NAME();
            }
        }
        return navName;
    }

    /**
     * 按远程标识查询Tab显示标题
     */
    public static String getTabTitle(String identifying) {
        String title = "";
        List<RemoteHomeTabBean> remoteTabs = loadRemoteTabs();
        for (RemoteHomeTabBean bean : remoteTabs) {
            // As in getNavigationName, the last matching entry wins. The result is "" when nothing
            // matches.
            if (identifying.equals(bean.getIDENTIFYING())) {
                title = bean.getTITLE();
            }
        }
        return title;
    }

    /**
     * 判断远程Tab配置中是否包含指定标识
     */
    public static boolean hasRemoteTab(String identifying) {
        boolean hasTab = false;
        List<RemoteHomeTabBean> remoteTabs = loadRemoteTabs();
        for (RemoteHomeTabBean bean : remoteTabs) {
            if (identifying.equals(bean.getIDENTIFYING())) {
                hasTab = true;
            }
        }
        return hasTab;
    }

    /**
     * 保存登录态Tab数据
     */
    public static void saveRemoteTabs(List<RemoteHomeTabBean> tabs) {
        String tabDataStr = "[]";
        // A null list is stored as "[]", which keeps later loads parsing to an empty list.
        if (tabs != null) {
            Gson gson = new Gson();
            tabDataStr = gson.toJson(tabs);
        }
        // The title written below is read back through loadRemoteTabs, which uses this login key
        // only while a session key exists. Without one, it reads from the tourist list instead.
        PreferenceUtils.putValue(loginTabDataKey, tabDataStr);
        // 同时保存通讯录Tab的标题
        PreferenceUtils.putValue("contactsTitle", getTabTitle(HomeTabConfig.contactsTabId));
    }

    /**
     * 保存游客态Tab数据
     */
    public static void saveTouristTabs(List<RemoteHomeTabBean> tabs) {
        // This mirrors saveRemoteTabs for the tourist key but does not update the cached contacts
        // title.
        String tabDataStr = "[]";
        if (tabs != null) {
            Gson gson = new Gson();
            tabDataStr = gson.toJson(tabs);
        }
        PreferenceUtils.putValue(touristTabDataKey, tabDataStr);
    }
}
