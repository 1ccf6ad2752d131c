/*
 * Runs after LockVerifier accepts the result returned for a tapped app, finishing the open that
 * AppRequestCallback started. It reads the app bean and the fragment from the request callback it
 * wraps. The "scan" and "huaweiScan" ids are counted, logged and reported, then turned into a bus
 * event. Any other id is opened through the fragment's openApp.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

class AppOpenCallback implements LockVerifier.VerifyCallback {
	final AppRequestCallback requestCallback;

	AppOpenCallback(AppRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onSuccess() {
		if ("scan".equals(requestCallback.bean.getYYID())) {
			StatisticsUtil.countEvent(requestCallback.fragment.getActivity(), "scan");
			EventLogWriter.writeLog("scan");
			AppStatistics.instance.send(requestCallback.bean.getYYID(), "");
			String value = AppConfigHelper.getCommonSwitchValue("android_scan_model");
			// Event 60 is posted only when the "android_scan_model" switch reads exactly "2"; a
			// missing, empty or other value falls back to event 30.
			if (!TextUtils.isEmpty(value) && "2".equals(value)) {
				EventBusHelper.postEvent(60, null);
			} else {
				EventBusHelper.postEvent(30, null);
			}
		} else if ("huaweiScan".equals(requestCallback.bean.getYYID())) {
			StatisticsUtil.countEvent(requestCallback.fragment.getActivity(), "scan");
			EventLogWriter.writeLog("scan");
			AppStatistics.instance.send(requestCallback.bean.getYYID(), "");
			EventBusHelper.postEvent(60, null);
		} else {
			requestCallback.fragment.openApp(requestCallback.bean);
		}
	}
}
