/*
 * Keeps per-user click counts for apps in a local LitePal table of AppBean rows, matched by userId
 * and YYID, with the count in DJCS. A click raises the count, posts an event, and sends every
 * nonzero count to the server once more than fifteen minutes have passed since the stored time.
 * Reads return counted apps highest first, and a server refresh rewrites the user's rows while
 * copying counts over by YYID. Every query is scoped to the user id taken from UserSession at call
 * time.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.api.GaoPinAppUpdateApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.GaoPinAppBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AppUsageStore {

    public static void recordUsage(String id) {
        String userId = UserSession.getCurrentUser().getUserId();
        AppBean app = LitePal.where("userId = ? and YYID = ?", userId, id).findFirst(AppBean.class, true);
        // An id with no stored row changes nothing: no count, no event, no upload.
        if (app == null) return;

        int usageCount = app.getDJCS();
        // E.g. a stored count of 3 becomes 4 and is written back under the same userId and YYID
        // condition.
        app.setDJCS(usageCount + 1);
        app.saveOrUpdate("userId = ? and YYID = ?", userId, id);

        EventBusHelper.postEvent(42, null);

        // 更新高频应用，两次提交至少间隔15分钟。
        long beforeUpdateTime = PreferenceUtils.getLong("updateTime");
        long nowDate = System.currentTimeMillis();
        // The very first click only stores a baseline time and uploads nothing.
        if (beforeUpdateTime == 0) {
            PreferenceUtils.putValue("updateTime", nowDate);
        } else {
            // An upload needs the isSubmitGaoPinAppDatas flag and strictly more than 900000 ms
            // since the stored time: 1000000 ms later it uploads, at exactly 900000 ms it does
            // not.
            if (PreferenceUtils.getBoolean("isSubmitGaoPinAppDatas") && (nowDate - beforeUpdateTime > 15 * 60 * 1000)) {
                List<GaoPinAppBean> gaoPinDataList = toGaoPinBeans();
                new GaoPinAppUpdateApi().updateGaopinApps(gaoPinDataList, new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onStart(Object o) {

                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {

                    }

                    @Override
                    public void onSuccess(String s, String s1, String s2, String string, Object o) {
                        // Only success moves the stored time, so after an error the next click
                        // outside the window tries again.
                        PreferenceUtils.putValue("updateTime", System.currentTimeMillis());
                    }
                });
            }
        }
    }

    /**
     * 将分组的服务器应用数据集合展开，并绑定用户id。
     * TYPE为"-1"的分组会被跳过。
     *
     * @param groupedApps 分组的应用集合。
     * @param userId      新绑定的用户id。
     */
    public static List<AppBean> bindUserId(ArrayList<YDAPPInfo> groupedApps, String userId) {
        List<AppBean> allAppList = new ArrayList<>();

        // 绑定用户id。
        if (groupedApps != null && groupedApps.size() > 0) {
            for (YDAPPInfo group : groupedApps) {
                // Comparing from the literal keeps a null TYPE from throwing; such groups are
                // kept.
                if (!"-1".equals(group.TYPE)) {
                    List<AppBean> appList = group.DATA;

                    if (appList != null && appList.size() > 0) {
                        for (AppBean app : appList) {
                            // The server's AppBean objects are changed in place, and the same
                            // references are returned.
                            app.setUserId(userId);
                        }
                        allAppList.addAll(appList);
                    }
                }
            }
        }

        return allAppList;
    }

    private static List<GaoPinAppBean> toGaoPinBeans() {
        List<AppBean> allAppList = getAllApps();
        List<GaoPinAppBean> gaoPinAppBeans = new ArrayList<>();

        if (allAppList != null && allAppList.size() > 0) {
            // Only apps with counts above zero reach here, each sent as its YYID and count.
            for (AppInfo app : allAppList) {
                GaoPinAppBean gaoPinAppBean = new GaoPinAppBean(app.getYYID(), app.getDJCS());
                gaoPinAppBeans.add(gaoPinAppBean);
            }
        }

        return gaoPinAppBeans;
    }

    public static List<AppBean> getAllApps() {
        return queryTopApps(0);
    }

    /**
     * 查询高频应用数据。
     *
     * @param top 查询前几个应用。0表示全部，大于0表示前几个。
     * @return 高频应用数据。
     */
    public static List<AppBean> queryTopApps(int top) {
        String userId = UserSession.getCurrentUser().getUserId();
        List<AppBean> appList = new ArrayList<>();
        // top 0 returns every counted app, top 3 at most three, and a negative top an empty list.
        if (top == 0) {
            appList = LitePal.where("userId = ? and DJCS > ?", userId, "0").order("DJCS desc").find(AppBean.class, true);
        } else if (top > 0) {
            appList = LitePal.where("userId = ? and DJCS > ?", userId, "0").limit(top).order("DJCS desc").find(AppBean.class, true);
        }

        return appList;
    }

    /**
     * 同步新的应用缓存数据，并保留已有的点击次数。
     *
     * @param groupedApps 分组的应用集合。
     */
    public static void syncApps(ArrayList<YDAPPInfo> groupedApps) {
        String userId = UserSession.getCurrentUser().getUserId();
        List<AppBean> allAppList = bindUserId(groupedApps, userId);
        List<AppBean> topApps;

        // An empty or missing server list leaves the stored rows untouched.
        if (allAppList == null || allAppList.size() == 0) return;

        topApps = getAllApps();
        // With no counts to keep, the user's rows are simply replaced.
        if (topApps == null || topApps.size() == 0) {
            LitePal.deleteAll(AppBean.class, "userId = ?", userId);
            // 保存应用数据。
            LitePal.saveAll(allAppList);
            return;
        }

        // 保留已有的点击次数。
        for (AppInfo appInfo : allAppList) {
            for (AppInfo topApp : topApps) {
                // Apps without a YYID keep whatever count the server sent.
                if (TextUtils.isEmpty(appInfo.getYYID())) continue;

                // E.g. a stored app with 7 clicks passes 7 to the new row with the same YYID; apps
                // missing from the new list lose their counts.
                if (appInfo.getYYID().equals(topApp.getYYID())) {
                    appInfo.setDJCS(topApp.getDJCS());
                }
            }
        }

        LitePal.deleteAll(AppBean.class, "userId = ?", userId);
        // 保存应用数据。
        LitePal.saveAll(allAppList);
    }
}
