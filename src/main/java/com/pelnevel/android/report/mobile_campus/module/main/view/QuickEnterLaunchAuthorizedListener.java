/*
 * Completes a verified quick-entry launch by making the same choice QuickEnterClickListener makes
 * outside the "CDJS" check. "scan" and "huaweiScan" record statistics and post event 30 or 60;
 * anything else opens through the fragment. Both the bean and the fragment come from the
 * QuickEnterLaunchCallback that created this listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class QuickEnterLaunchAuthorizedListener implements LockVerifier.VerifyCallback {

    final QuickEnterLaunchCallback callback;

    QuickEnterLaunchAuthorizedListener(QuickEnterLaunchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // getYYID() must be non-null for equals. The match is case-sensitive, so a YYID of "Scan"
        // goes to openApp like a normal app.
        if (callback.bean.getYYID().equals("scan")) {
            StatisticsUtil.countEvent(callback.listener.fragment.getActivity(), "scan");
            EventLogWriter.writeLog("scan");
            AppStatistics.instance.send(callback.bean.getYYID(), "");
            EventBusHelper.postEvent(30, null);
        } else if (callback.bean.getYYID().equals("huaweiScan")) {
            StatisticsUtil.countEvent(callback.listener.fragment.getActivity(), "scan");
            EventLogWriter.writeLog("scan");
            AppStatistics.instance.send(callback.bean.getYYID(), "");
            EventBusHelper.postEvent(60, null);
        } else {
            callback.listener.fragment.openApp(callback.bean);
        }
    }

}
