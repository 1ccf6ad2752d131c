/*
 * Implements Analytics by forwarding sign-in, session, page and event calls to the Umeng
 * MobclickAgent. Most methods check their context or name first and log or skip bad input instead
 * of throwing. logEvent does not call the SDK; it writes a timestamped line to a local file
 * instead.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.analytics.Analytics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

/**
 * Umeng数据统计类
 *
 */
public class UmengAnalytics implements Analytics{
    @Override
    public void countEvent(Context context, String eventCode) {
        // countEventWithAttributes uses the same guard; a failed check only logs, so an event with
        // no code never reaches the SDK.
        if (null == context || TextUtils.isEmpty(eventCode)) {
            LogUtil.e(UmengAnalytics.class, "method countKeyEvent()：context = null or eventCode is empty");
        } else {
            MobclickAgent.onEvent(context, eventCode);
        }
    }

    @Override
    public void pauseSession(Context context) {
        if (null != context) {
            MobclickAgent.onPause(context);
        }
    }

    @Override
    public void signIn(String phoneNum, String source) {
        // phoneNum must be non-null because it is upper-cased before being passed on; for example
        // "ab12" signs in as "AB12".
        MobclickAgent.onProfileSignIn(phoneNum.toUpperCase(), source);
    }

    @Override
    public void signOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void endPage(String activityName) {
        // startPage uses the same guard; a null or empty page name is dropped with no log, unlike
        // the event methods.
        if (!TextUtils.isEmpty(activityName)) {
            MobclickAgent.onPageEnd(activityName);
        }
    }

    @Override
    public void killProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    @Override
    public void resumeSession(Context context) {
        if (null != context) {
            MobclickAgent.onResume(context);
        }
    }

    @Override
    public void startPage(String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            MobclickAgent.onPageStart(activityName);
        }
    }

    @Override
    public void logEvent(File file, String eventCode) {
        if (null == file  || TextUtils.isEmpty(eventCode)) {
            LogUtil.e(UmengAnalytics.class, "method logEventInfo()：eventLog、eventId = null or  empty");
        } else {
            // Each call writes one line of the form code=milliseconds, led by a newline, e.g.
            // eventCode "login" at time 1234 gives "\nlogin=1234".
            FileUtils.writeStringToFile(file.getAbsolutePath(), "\n" + eventCode + "=" + System.currentTimeMillis());
        }
    }

    @Override
    public void countEventWithAttributes(Context context, String eventCode, Map<String, String> map) {
        if (null == context || TextUtils.isEmpty(eventCode)) {
            LogUtil.e(UmengAnalytics.class, "method countKeyEvent()：context = null or eventCode is empty");
        } else {
            // Only context and eventCode are checked; map is handed to the SDK as given.
            MobclickAgent.onEvent(context, eventCode, map);
        }
    }
}
