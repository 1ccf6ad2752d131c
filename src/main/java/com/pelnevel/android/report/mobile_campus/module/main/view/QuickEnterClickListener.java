/*
 * Handles taps on quick-entry items (MainList.Data3Bean). Two YYIDs, "scan" and "huaweiScan", open
 * no app. Instead they record a "scan" event in StatisticsUtil and EventLogWriter, send the real
 * YYID to AppStatistics, and post event 30 or 60 on the event bus. Any other bean opens through
 * the fragment. For a signed-in user with cached school id "CDJS", that choice waits until
 * QuickEnterLaunchCallback and lock verification succeed.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.view.View;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

class QuickEnterClickListener implements QuickEnterWithDiscriptionAdapter.QuickEnterItemClickListener {

    final WMHFragment fragment;

    QuickEnterClickListener(WMHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, MainList.Data3Bean bean, int itemPos) {
        if (UserSession.getCurrentUser() != null) {
            // the "CDJS" school checks the app and verifies before opening it
            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                UiUtils.showLoading3(fragment.getContext());
                // The scan check is skipped here and repeated by
                // QuickEnterLaunchAuthorizedListener after verification, so under this school even
                // scan entries need a successful security reply.
                fragment.appService.getApplicationSecurity(bean.getYYID(),
                        new QuickEnterLaunchCallback(this, String.class, bean));
            } else {
                //扫描功能特殊处理
                if (bean.getYYID().equals("scan")) {
                    // getYYID() must not be null, since equals is called on it.
                    StatisticsUtil.countEvent(fragment.getActivity(), "scan");
                    EventLogWriter.writeLog("scan");
                    AppStatistics.instance.send(bean.getYYID(), "");
                    EventBusHelper.postEvent(30, null);
                } else if (bean.getYYID().equals("huaweiScan")) {
                    // Example: YYID "huaweiScan" logs the name "scan" to both local counters,
                    // sends "huaweiScan" to AppStatistics and posts event 60.
                    StatisticsUtil.countEvent(fragment.getActivity(), "scan");
                    EventLogWriter.writeLog("scan");
                    AppStatistics.instance.send(bean.getYYID(), "");
                    EventBusHelper.postEvent(60, null);
                } else {
                    fragment.openApp(bean);
                }
            }
        } else {
            //扫描功能特殊处理
            if (bean.getYYID().equals("scan")) {
                // This is the same branch as in the signed-in path, reached when no user is signed
                // in, so scanning needs no session.
                StatisticsUtil.countEvent(fragment.getActivity(), "scan");
                EventLogWriter.writeLog("scan");
                AppStatistics.instance.send(bean.getYYID(), "");
                EventBusHelper.postEvent(30, null);
            } else if (bean.getYYID().equals("huaweiScan")) {
                StatisticsUtil.countEvent(fragment.getActivity(), "scan");
                EventLogWriter.writeLog("scan");
                AppStatistics.instance.send(bean.getYYID(), "");
                EventBusHelper.postEvent(60, null);
            } else {
                fragment.openApp(bean);
            }
        }
    }

}
