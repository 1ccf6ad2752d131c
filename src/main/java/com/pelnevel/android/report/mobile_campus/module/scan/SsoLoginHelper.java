/*
 * Runs two single-sign-on steps. loginBySso hands the intent to SsoHandlerDispatcher with a
 * CommonSsoHandler built over SsoLoginImpl. On success it stores the returned user, finishes open
 * activities and routes to the logged-in launch screen; on failure it logs and passes a fixed
 * user-facing message to the caller's ErrorHandler. fetchSsoEntity asks ReportService for the
 * entity of a ticket and relays each callback to the handler set by setCallback, which loginBySso
 * does not use.
 */
package com.pelnevel.android.report.mobile_campus.module.scan;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.navigation.ErrorHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;
import com.pelnevel.android.report.mobile_campus.module.remote.service.ReportService;
import com.pelnevel.android.report.mobile_campus.module.sso.CommonSsoHandler;
import com.pelnevel.android.report.mobile_campus.module.sso.SsoHandlerDispatcher;
import com.pelnevel.android.report.mobile_campus.module.sso.SsoLoginImpl;

public class SsoLoginHelper
{
    /**
     * Nullable; only fetchSsoEntity forwards to it.
     */
    private ObjectResponseHandler<SSOEntity> callback;
    private ReportService ssoApi = new ReportService();

    /**
     * errHandler may be null; every error path checks it before use.
     */
    public void loginBySso(BaseActivityEx baseActivity, Intent intent, final ErrorHandler errHandler)
    {
        SsoHandlerDispatcher.dispatch(baseActivity, new CommonSsoHandler(new SsoLoginImpl()), intent, new ErrorHandler()
        {
            @Override
            public void handleError(int errorCode, String msg)
            {
                LogUtil.e(getClass(), "loginBySSO onFailed " + msg);
                if (null != errHandler) {
                    // The dispatcher's message is only logged; the caller gets fixed text saying
                    // the identity check failed and login cannot proceed.
                    errHandler.handleError(errorCode, "身份信息校验失败，无法正常登陆");
                }
            }
        }, new ObjectResponseHandler<UserEntity>(UserEntity.class)
        {
            // Left empty: nothing is reported when the request starts.
            @Override
            public void onStart(Object ext)
            {

            }

            @Override
            public void onSuccess(String errid, String msg, String info, UserEntity user, Object ext)
            {
                // Storing an empty user first clears the previous session, so if saving the new
                // user throws, the session is left empty rather than holding the old user.
                UserSession.saveCurrentUser(new UserEntity());
                try {
                    UserSession.saveCurrentUser(user);
                    // Open activities are finished first, then baseActivity is used to start the
                    // logged-in launch route.
                    BaselibarayApplication.getApplication().finishAllActivities();
                    baseActivity.navigateToRoute(baseActivity, MobileCampusStrings.loginedLaunch, null);
                }
                catch (Exception e) {
                    String message = e.toString();
                    LogUtil.e(getClass(), "-loginBySSO()-" + message);
                    if (null != errHandler) {
                        // errid is parsed as the error code, e.g. "401" gives 401, so it must be a
                        // decimal integer string.
                        errHandler.handleError(Integer.parseInt(errid), "身份信息校验失败，无法正常登陆");
                    }
                }
            }

            @Override
            public void onCancelled(String msg, Object ext)
            {
                // A cancelled request is reported with code 0 and a message saying the server
                // connection timed out and to try again later.
                super.onCancelled(msg, ext);
                LogUtil.e(getClass(), "loginBySSO HttpDataResultCallBack onCancelled " + msg);
                if (null != errHandler) {
                    errHandler.handleError(0, "服务器连接超时，请稍后再试");
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                LogUtil.e(getClass(), "loginBySSO HttpDataResultCallBack onFailed " + msg);
                if (null != errHandler) {
                    errHandler.handleError(Integer.parseInt(errid), "身份信息校验失败，无法正常登陆");
                }
            }
        });
    }

    public SsoLoginHelper setCallback(ObjectResponseHandler<SSOEntity> callback)
    {
        this.callback = callback;
        return this;
    }

    /**
     * The ticket is passed to getSingleReport; results reach the handler that is current when each
     * callback fires.
     */
    public void fetchSsoEntity(String ticket)
    {
        ssoApi.getSingleReport(ticket, new ObjectResponseHandler<SSOEntity>(SSOEntity.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (null != callback) {
                    callback.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                // The base onFinish runs before the caller's.
                super.onFinish(ext);
                if (null != callback) {
                    callback.onFinish(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                if (null != callback) {
                    callback.onError(errid, msg, info, ext);
                }
            }

            @Override
            public void onSuccess(String errid, String msg, String info, SSOEntity entity, Object ext)
            {
                if (null != callback) {
                    callback.onSuccess(errid, msg, info, entity, ext);
                }
            }
        });
    }
}
