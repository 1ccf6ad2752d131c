/*
 * Decides how to answer an incoming single sign-on intent. It either reuses the running app, opens
 * the logged-in launch route or starts a login request. A failed parameter check is reported
 * through the ErrorHandler.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.navigation.AppLinkHandler;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ErrorHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class CommonSsoHandler implements ActivityNavigator {
    private AppLinkHandler appLinkHandler;

    public CommonSsoHandler(AppLinkHandler appLinkHandler) {
        this.appLinkHandler = appLinkHandler;
    }

    @Override
    public void navigate(BaseActivity context, Intent intent, ErrorHandler errorHandler, ObjectResponseHandler responseHandler) {
        // canHandle must come first: in SsoLoginImpl it reads the intent's parameters into the
        // fields that handles and setCallback use later.
        if (appLinkHandler.canHandle(intent)) {
            if (appLinkHandler.isAvailable(context) && appLinkHandler.isReady() && appLinkHandler.handles(intent)) {//如果检测当前栈中存在宿主页面，且是同一个账号，则直接切换到该页面
                // The current activity finishes before init, which in SsoLoginImpl starts an
                // activity with NEW_TASK.
                context.finish();
                appLinkHandler.init(context);
            } else if (!appLinkHandler.isAvailable(context) && appLinkHandler.isReady() && appLinkHandler.handles(intent)) {
                context.navigateToRoute(context, MobileCampusStrings.loginedLaunch, null);
            } else {
                // There is no session or the user differs, so responseHandler goes to setCallback,
                // which in SsoLoginImpl posts the login request and reports through it.
                appLinkHandler.setCallback(responseHandler);
            }
        } else {
            LogUtil.e(CommonSsoHandler.class, "CommonSSOHandlerImpl.class handleSSO \u6821\u9a8c\u53c2\u6570\u5931\u8d25");
            // The code and message go to the caller's ErrorHandler, and no navigation happens
            // after a failed check.
            errorHandler.handleError(-10,"\u53c2\u6570\u6821\u9a8c\u5931\u8d25");
        }
    }
}
