/*
 * Supplies the two lifecycle objects for the factory held in AppLauncherConfig. getLogoutHandler
 * returns a new LogoutHandler and getInitHandler returns a new AppLifecycleImpl on each call.
 */
package com.pelnevel.android.lyyd.report.logout;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.AppLifecycle;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.LifeManagerFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.SessionLogout;

public class LifecycleFactoryImpl implements LifeManagerFactory {
    @Override
    public SessionLogout getLogoutHandler() {
        return new LogoutHandler();
    }

    @Override
    public AppLifecycle getInitHandler() {
        return new AppLifecycleImpl();
    }
}
