/*
 * Tracks activity lifecycle callbacks to tell when the app moves between background and
 * foreground, and on a return to the foreground may push the login launch page for a second face
 * or fingerprint check. Counters updated in the started, resumed, paused and stopped callbacks
 * feed hasStartedActivity and hasResumedActivity, which BaseActivityEx also reads.
 * onActivityStopped stamps backgroundTime when the last visible activity stops, and the next
 * onActivityStarted measures the time away against the configured threshold. The static suppressed
 * flag is shared with BaseActivityEx to hold back the urgent-message popup. None of this runs
 * until the single instance is registered as the application's lifecycle callbacks.
 */
package com.pelnevel.android.lyyd.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.support.AppInitializer;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;

/**
 * <p>App生命周期监听追踪，对程序生命周期的的回调
 *
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 已启动Activity数量计数
     */
    public int visibleActivityCount = 0;

    /**
     * app切换到后台的时间
     */
    public long backgroundTime = 0;

    /**
     * Only onActivityStarted writes this; it stays unchanged when no check is triggered or no
     * session key exists.
     */
    public static int faceVerifyState;//触发二次验证功能的判断标识。0：正常启动app，1：从后台返回前台，满足触发人脸/指纹验证条件

    /**
     * App从后台到前台的回调
     */
    private static ForegroundCallback foregroundCallback;

    private AppLifecycleTracker() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialisation
     * guarantees exactly one instance.
     */
    private static class SingletonHolder {
        private static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    }

    public static final AppLifecycleTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 当前Activity显示数量统计
     */
    private static int resumedCount, pausedCount, startedCount, stoppedCount;

    /**
     * 是否有显示的Activity
     *
     * @return true表示有，false表示一个都没有
     */
    public static boolean hasResumedActivity() {
        // The counters only ever grow, so only their difference matters; for example, resumed 3
        // and paused 2 means one activity is on screen.
        return resumedCount > pausedCount;
    }

    /**
     * 是否有已启动的Activity
     *
     * @return true表示有，false表示一个都没有
     */
    public static boolean hasStartedActivity() {
        return startedCount > stoppedCount;
    }

    /**
     * 当前启动的Activity
     */
    public static String currentActivityName = "";


    /**
     * 禁止弹框标识位
     */
    public static boolean suppressed;

    /**
     * 获取弹框标识位
     * @return
     */
    public static boolean isSuppressed() {
        return suppressed;
    }

    /**
     * 设置弹框标识位
     * @param suppressedFlag 弹框标识位
     */
    public static void setSuppressed(boolean suppressedFlag) {
        suppressed = suppressedFlag;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The name is recorded before the checks below, so the launch-page exclusion compares the
        // activity now being started.
        currentActivityName = activity.getClass().getSimpleName();
        //如果目前未启动Activity，则表示是从完全后台至前台的切换，回调前台切换
        if (!AppLifecycleTracker.hasStartedActivity()) {
            // This runs before startedCount++; incrementing first would make hasStartedActivity
            // true, and the callback would never fire.
            if (foregroundCallback != null) {
                foregroundCallback.onForeground();
            }
        }
        startedCount++;
        // Zero here means no activity was visible, so this start is the first one after launch or
        // after the app went to the background.
        if (visibleActivityCount == 0) {
            LogUtil.print("App前后台切换", "后台切换到前台");
            SystemSwitch switchInfo = GlobalParamInfo.getInstance().getSystemSwitch();
            if (switchInfo != null && switchInfo.getMySetup() != null) {
                // Only the string "1" enables the check; a null or any other value skips it.
                if ("1".equals(switchInfo.getMySetup().getOpenFaceOrfingerprint())) {
                    AppInitializer.onAppForeground(activity);
                    // A backgroundTime of 0 means the app has not been in the background since the
                    // process started.
                    if (backgroundTime == 0) {//首次启动app
                        faceVerifyState = 0;
                        LogUtil.print("App前后台切换", "正常启动app");
                    } else if (!TextUtils.equals(currentActivityName, "CustomLoginedLaunchActivity") && !TextUtils.equals(currentActivityName, "LoginedLaunchActivity")) {//排除启动/登录页二次验证
                        long intervalTime = System.currentTimeMillis() - backgroundTime;
                        // Seconds become milliseconds, so 30 gives 30000. A value of 0 or less
                        // falls back to 300000 (5 minutes), so 400000 ms away triggers the check
                        // but exactly 300000 does not.
                        int measureTime = switchInfo.getMySetup().getFaceOrfingerprintSeconds() * 1000;
                        if (intervalTime > (measureTime > 0 ? measureTime : 5 * 1000 * 60)) {
                            LogUtil.print("App前后台切换", "App回到前台，满足触发二次验证条件");
                            if (SessionHelper.hasSessionKey()) {//当前为登录状态
                                faceVerifyState = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "backToFront");
                                // The bundle marks this navigation with from=backToFront, which
                                // tells it apart from the normal start path above.
                                RouterUtils.navigatePushIn(activity, MobileCampusStrings.loginedLaunch, bundle);
                            }
                        } else {
                            LogUtil.print("App前后台切换", "App回到前台，未满足触发二次验证条件");
                        }
                    }
                }
            }
        }
        visibleActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // The flag is cleared only once nothing is resumed, so the urgent popup can show again at
        // the next resume.
        if (!hasResumedActivity()) {//没有在屏显时才设置为false
            AppLifecycleTracker.setSuppressed(false);
        }
        visibleActivityCount--;
        //如果目前未启动Activity，则表示App切换到后台，并记录切换后台的时间
        if (visibleActivityCount == 0) {
            LogUtil.print("App前后台切换", "App切到后台");
            // The next onActivityStarted subtracts this timestamp to get how long the app was
            // away.
            backgroundTime = System.currentTimeMillis();
            AppInitializer.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
