/*
 * Derives per-user values from the user returned by UserSession.getCurrentUser(). It builds a key
 * suffix from the school id and user id, and checks whether a session key is stored, which also
 * decides whether a relaunch skips login.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

public class SessionHelper {

    /**
     * 构建用户相关key的后缀
     */
    public static String buildUserKeySuffix() {

        // Plain string concatenation gives, for schoolId "12" and userId "u7", the suffix
        // "_12_u7". A null id becomes the text "null" rather than failing.
        return "_" + UserSession.getCurrentUser().getSchoolId() + "_"
                + UserSession.getCurrentUser().getUserId();

    }


    /**
     * 是否有对应sessionKey
     */
    public static boolean hasSessionKey() {
        // TextUtils.isEmpty treats both null and "" as no session key.
        return !TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key());
    }


    /**
     * 已有登录会话：再次打开应用时直接回到前台（欢迎页后进主页），不走登录流程
     */
    public static boolean isBackToFront() {
        return hasSessionKey();
    }

}
