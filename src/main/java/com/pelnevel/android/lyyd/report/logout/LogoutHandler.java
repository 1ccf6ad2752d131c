/*
 * Carries out the session-ending actions: terminate cancels pending network requests and exitApp
 * closes every activity. Both logout variants first clear the current user. logoutWithContext then
 * always closes the activities and opens the login route. logout does so only when
 * hasCallBackLogout is true. Clearing the user stores an empty UserEntity and tells both
 * home-screen timetable widgets to show the logged-out state.
 */
package com.pelnevel.android.lyyd.report.logout;

import android.app.Application;
import android.content.Context;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppActions;
import com.pelnevel.android.lyyd.report.baseapp.helper.BroadcastSender;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.SessionLogout;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NetManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.timetable.widget.desk.DayCourseWidgetProvider;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;

/**
 * 退出登录、退出应用
 */
class LogoutHandler implements SessionLogout {

    @Override
    public void terminate(Application application) {
        NetManager.cancelAll();
    }

    @Override
    public void logoutWithContext(Context context, Application application, String reason, boolean removeUsernameFromConfig) {
        if (removeUsernameFromConfig) {
            // Blanks the remembered last-login user id only when asked; otherwise it is kept.
            LastLoginCache.updateLastLoginUserId("");
        }
        clearUser(application);
        ((BaselibarayApplication) application).finishAllActivities();
        // Navigates with the caller's context, whereas logout uses the Application itself as the
        // context.
        RouterUtils.navigate(context, MobileCampusStrings.loginLaunch, null);
    }

    @Override
    public void exitApp(Application application) {
        ((BaselibarayApplication) application).finishAllActivities();
    }

    @Override
    public void logout(Application application, String reason, boolean hasCallBackLogout) {
        clearUser(application);
        // Without the flag only the user data is cleared and the current screens stay open.
        if (hasCallBackLogout) {
            ((BaselibarayApplication) application).finishAllActivities();
            RouterUtils.navigate(application, MobileCampusStrings.loginLaunch, null);
        }
    }

    //清除当前用户，桌面课表显示未登录
    private void clearUser(Application application) {
        // Replaces the stored user with a fresh empty UserEntity rather than removing it.
        UserSession.saveCurrentUser(new UserEntity());
        // Each widget provider is targeted explicitly with its own action: the day-course widget
        // gets the logout action and the other widget gets the show-login action.
        BroadcastSender.sendExplicitBroadcast(application, AppActions.logoutAction, DayCourseWidgetProvider.class);
        BroadcastSender.sendExplicitBroadcast(application, AppActions.ACTION_SHOW_LOGIN, WidgetProvider.class);
    }
}
