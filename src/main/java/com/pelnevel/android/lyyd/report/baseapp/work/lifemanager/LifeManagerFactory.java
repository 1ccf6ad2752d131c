/*
 * Supplies the startup and logout handlers that BaseApplication fetches once in attachBaseContext.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

/**
 * 核心功能类工厂
 */

public interface LifeManagerFactory {
    SessionLogout getLogoutHandler();
    AppLifecycle getInitHandler();
}
