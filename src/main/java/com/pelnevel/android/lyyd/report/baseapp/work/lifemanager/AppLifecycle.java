/*
 * Startup callbacks a subclass supplies: the class to launch, and initialization at application
 * creation, at login, and when initAtMain passes a caller-supplied object.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;

/**
 * Application中的生命周期
 */

public interface AppLifecycle {

    /**
     * @return 需要启动的类
     */
    Class getLaunchClass();

    /**
     * 登录时要执行的初始化
     */
    void initOnLogin(Application context);

    /**
     * 创建时初始化
     */
    void initOnCreate(Application context);

    void initOnMain(Application context, Object param);
}
