/*
 * Logout and shutdown callbacks that BaseApplication forwards to: termination, app exit, and two
 * logout variants, one of which also receives a caller's Context.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.app.Application;
import android.content.Context;

/**
 * 退出应用相关的业务类
 */

public interface SessionLogout {
    void terminate(Application application);
    void logoutWithContext(Context context, Application application, String reason, boolean removeUsernameFromConfig);
    void exitApp(Application application);
    void logout(Application application, String reason, boolean hasCallBackLogout);
}
