package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.account;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;

/**
 * 账号登录状态：有会话即为已登录
 */
public class LoginState {

    public static boolean isLoggedIn() {
        return SessionHelper.hasSessionKey();
    }
}
