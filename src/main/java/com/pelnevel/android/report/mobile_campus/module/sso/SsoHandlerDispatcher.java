/*
 * Forwards an SSO dispatch to whichever ActivityNavigator the caller passes, such as
 * CommonSsoHandler.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ErrorHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;

public class SsoHandlerDispatcher {
    /**
     * Passes every argument through unchanged; any checking is left to the navigator.
     */
    public static void dispatch(BaseActivity context, ActivityNavigator navigator, Intent intent, ErrorHandler errorHandler, ObjectResponseHandler callback){
        navigator.navigate(context,intent,errorHandler,callback);
    }
}
