/*
 * Static front end over one Analytics instance, created once in the static initializer and shared
 * by every method. The event-counting methods, page start/end and quitStatistic first check the
 * hasParams flag and return early while it is false. uploadFile, countCustomEvent and flushEvents
 * call the SDK without that check. Page tracking pairs startPage with resumeSession and endPage
 * with pauseSession.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.Analytics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.AnalyticsFactory;

import java.io.File;
import java.util.Map;

/**
 * 统计工具类
 */
public class StatisticsUtil {
    /**
     * Gate flag read by the guarded methods; while false they log at most and return.
     */
    private static boolean hasParams=false;
    private static Analytics sdk;

     static{
        // Runs once when the class is first loaded, before any method can reach the SDK.
        sdk=new AnalyticsFactory().newAnalytics();
    }

    public static void countEvent(Context pContext, String pEventId) {
        if (!hasParams) {
            LogUtil.d(StatisticsUtil.class, "countKeyEvent()  hasParams is false");
            return;
        }
        // A null context or empty event id is logged and dropped.
        if (null == pContext || TextUtils.isEmpty(pEventId)) {
            LogUtil.e(StatisticsUtil.class, "method countKeyEvent()：context = null or eventCode is empty");
            return;
        }
        sdk.countEvent(pContext, pEventId);
    }

    public static void countEventWithParams(Context context, String event, Map<String, String> map) {
        if (!hasParams) {
            LogUtil.d(StatisticsUtil.class, "countKeyEvent()  hasParams is false");
            return;
        }
        if (null == context || TextUtils.isEmpty(event)) {
            LogUtil.e(StatisticsUtil.class, "method countKeyEvent()：context = null or eventCode is empty");
            return;
        }
        // The attribute map goes to the SDK as given, with no null check.
        sdk.countEventWithAttributes(context,  event,map);
    }

    public static void uploadFile(File file, String
            eventType) {
        sdk.logEvent(file,
                eventType);
    }

    public static void onPageStart(Context pContext, String pPageName) {
        if (!hasParams) {
            return;
        }
        // An empty page name skips both calls; a null context still starts the page but skips
        // resuming the session.
        if (!TextUtils.isEmpty(pPageName)) {
            sdk.startPage(pPageName);
            if (null != pContext) {
                sdk.resumeSession(pContext);
            }
        }
    }

    public static void countCustomEvent(String pEventId, String pLabel) {
        // The event id is upper-cased with the default locale; a null id throws
        // NullPointerException.
        sdk.signIn(pEventId.toUpperCase(), pLabel);
    }

    public static void flushEvents(){
        sdk.signOff();
    }

    public static void quitStatistic(Context context) {
        if (!hasParams) {
            LogUtil.d(StatisticsUtil.class, "quitStatistic()  hasParams is false");
            return;
        }
        // Passes the context to the SDK's killProcess only when hasParams is set.
        sdk.killProcess(context);
    }

    public static void onPageEnd(Context pContext, String pPageName) {
        if (!hasParams) {
            return;
        }
        // Same checks as onPageStart, ending the page and then pausing the session.
        if (!TextUtils.isEmpty(pPageName)) {
            sdk.endPage(pPageName);
            if (null != pContext) {
                sdk.pauseSession(pContext);
            }
        }
    }

}
