/*
 * Application subclass that gives BaseApplication its font scale and life-manager factory. On
 * creation it tries to turn off the platform warning dialog for non-SDK API use.
 * initApplicationAndLifeManagerFactory installs MultiDex before returning the factory held in
 * AppLauncherConfig. Each reflection step in closeAndroidPDialog catches and prints its own
 * exception, so startup continues where those hidden members are absent.
 */
package com.pelnevel.android.lyyd.report.config.dispatch;

import androidx.multidex.MultiDex;

import com.pelnevel.android.lyyd.base.support.FontSizeUtil;
import com.pelnevel.android.lyyd.report.launcher.AppLauncherConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义Application类
 */
public class MyApplication extends BaseApplication {

    /**
     * 关闭 Android P 对非官方 SDK Api 调用限制弹框
     */
    private void closeAndroidPDialog() {
        try {
            // This hidden constructor is made accessible first. If that fails, the error is only
            // printed and the second block still runs.
            Class.forName("android.content.pm.PackageParser$Package")
                    .getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, hence invoke with a null receiver. The returned
            // ActivityThread is the instance whose warning flag is set to true.
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getFontSize() {
        return FontSizeUtil.getFontScale();
    }

    @Override
    protected LifeManagerFactory initApplicationAndLifeManagerFactory() {
        // MultiDex is installed before the factory is returned, so classes in secondary dex files
        // can be loaded by the time the factory is used.
        MultiDex.install(this);
        return AppLauncherConfig.lifeManagerFactory;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so base initialization finishes before the warning flag is
        // changed.
        closeAndroidPDialog();
    }
}
