/*
 * Sends a logout for a user id and type through LoginServiceImpl and relays the start, finish,
 * error and success callbacks to one optional listener. The listener field is read when each
 * callback fires, so a listener set after logout is called still receives the later events. With
 * no listener, every event is dropped.
 */
package com.pelnevel.android.report.mobile_campus.module.scan;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.report.mobile_campus.module.remote.service.LoginApi;
import com.pelnevel.android.report.mobile_campus.module.remote.service.LoginServiceImpl;

/**
 * Logs a user out on the school server; the result goes to the handler set by setCallback (also
 * named setHandler and send by callers).
 */
public class AccountLogoutRequest extends ScheduleBase
{
    private LoginApi loginApi = new LoginServiceImpl();

    /**
     * May be null; each forwarding callback checks it.
     */
    private ObjectResponseHandler<String> logoutListener;

    public void logout(String userId, String userType)
    {
        // Each call creates a fresh handler, so overlapping logouts all report to whichever
        // listener is current.
        loginApi.logoutUser(userId, userType, new ObjectResponseHandler<String>(String.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (null != logoutListener) {
                    logoutListener.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                super.onFinish(ext);
                if (null != logoutListener) {
                    logoutListener.onFinish(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                if (null != logoutListener) {
                    logoutListener.onError(errid, msg, info, ext);
                }
            }

            @Override
            public void onSuccess(String errid, String msg, String info, String entity, Object ext)
            {
                if (null != logoutListener) {
                    logoutListener.onSuccess(errid, msg, info, entity, ext);
                }
            }
        });
    }

    /**
     * Alias of logout with the same arguments.
     */
    public void execute(String userId, String userType)
    {
        logout(userId, userType);
    }

    /**
     * Replaces any earlier listener and returns this so it can be chained before logout, e.g. new
     * AccountLogoutRequest().setCallback(h).logout(id, type).
     */
    public AccountLogoutRequest setCallback(ObjectResponseHandler<String> logoutListener)
    {
        this.logoutListener = logoutListener;
        return this;
    }

    public AccountLogoutRequest setHandler(ObjectResponseHandler<String> handler)
    {
        return setCallback(handler);
    }

    public AccountLogoutRequest send(ObjectResponseHandler<String> handler)
    {
        return setCallback(handler);
    }
}
