/*
 * Holds two static launch settings that other code reads. One is the activity started first,
 * CampusFirstActivity; the other is the factory that supplies the lifecycle and logout handlers, a
 * LifecycleFactoryImpl.
 */
package com.pelnevel.android.lyyd.report.launcher;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.lyyd.report.logout.LifecycleFactoryImpl;
import com.pelnevel.android.report.mobile_campus.module.launch.view.CampusFirstActivity;

public class AppLauncherConfig {

    //启动主界面的activity
    public static Class launchActivity = CampusFirstActivity.class;

    //生命周期处理工厂
    public static LifeManagerFactory lifeManagerFactory = new LifecycleFactoryImpl();
}
