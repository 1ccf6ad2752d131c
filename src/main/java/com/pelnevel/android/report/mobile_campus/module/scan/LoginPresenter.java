/*
 * Runs the password login and the password tips request for a login view. login builds one
 * callback that sorts the server's reply: special success cases go straight to the view, a no-user
 * flag retries the login at another server with the same callback, and an ordinary success is
 * checked for a user id and session key before it is reported. Errors pass through
 * handleLoginFailure, which reads failure counts for code 1005, and then through showError, which
 * separates frozen accounts (1020) from other messages. loadPassTips only relays its callbacks to
 * passTipsListener, so nothing is reported until that listener is set.
 */
package com.pelnevel.android.report.mobile_campus.module.scan;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.storage.session.InstanceHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassWordErrorEntity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.UserInfoCallback;
import com.pelnevel.android.report.mobile_campus.module.remote.service.LoginApi;
import com.pelnevel.android.report.mobile_campus.module.remote.service.LoginServiceImpl;
import com.mob.MobSDK;

/**
 * Presenter of the password login screen: login, password tips and the error branches.
 */
public class LoginPresenter
{
    /**
     * Login transport; both loginAtServer and loginByPassword report to an ObjectResponseHandler
     * of UserEntity.
     */
    private LoginApi loginApi = new LoginServiceImpl();

    private ObjectResponseHandler<PassTips> passTipsListener;

    private UserInfoCallback view;

    private void showError(String errid, String msg, String info)
    {
        // Code 1020 shows the frozen-account prompt with the server text; any other code shows the
        // text as a plain message.
        if (TextUtils.equals("1020", errid)) {
            view.showFrozen(msg);
        }
        else {
            view.onMessage(msg);
        }
    }

    private void handleLoginSuccess(String errid, String msg, String info, UserEntity user)
    {
        // A reply counts as a real login only with a non-null user, a non-empty user id and a
        // non-empty session key; otherwise the view gets the generic login-failed string.
        if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getSession_key())) {
            // 无用户登录相关信息，作为登录失败处理
            if (view == null) {
                return;
            }
            view.onMessage(BaselibarayApplication.getApplication().getString(R.string.login_fail));
        }
        else {
            if (view != null) {
                view.onSuccess(errid, msg, info, user, null);
            }
        }
    }

    private void handleLoginFailure(String errid, String msg, String info)
    {
        if ("1005".equals(errid)) {
            // 密码错误，根据错误次数和是否首次登录显示不同提示
            PassWordErrorEntity entity = null;
            if (!TextUtils.isEmpty(info)) {
                try {
                    // Example: info with faildTime "3" and isFirstTimeLogin "true" shows the
                    // first-login tip, faildTime "1" shows the too-many-failures prompt, and any
                    // other count shows msg. A non-numeric count or unparsable info throws and
                    // falls back to msg.
                    entity = JsonUtils.parseObject(info, PassWordErrorEntity.class);
                    int errorTimes = Integer.parseInt(entity.getFaildTime());
                    if (errorTimes == 1) {
                        view.showTooManyFailures();
                        // Both tip branches return before view.onFinish(), so only the
                        // plain-message paths below reach it.
                        return;
                    } else if ("true".equals(entity.getIsFirstTimeLogin()) && errorTimes == 3) {
                        view.showFirstLoginTip();
                        return;
                    } else {
                        view.onMessage(msg);
                    }
                } catch (Exception e) {
                    view.onMessage(msg);
                }
            } else {
                view.onMessage(msg);
            }
            view.onFinish();
        }
        else {
            showError(errid, msg, info);
        }
    }

    public void loadPassTips()
    {
        // The tips come from the open path of the school server and are requested with needAuth
        // false.
        NetRequest netRequest = HttpRequests.getAuthRequestWithDevice(ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/open/common/getPassTips", false);
        netRequest.needAuth = false;
        NetUtils.requestForString(netRequest, new ObjectResponseHandler<PassTips>(PassTips.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (null != passTipsListener) {
                    passTipsListener.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                // onFinish is the only relayed callback that also calls super; the others forward
                // straight to the listener.
                super.onFinish(ext);
                if (null != passTipsListener) {
                    passTipsListener.onFinish(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                if (null != passTipsListener) {
                    passTipsListener.onError(errid, msg, info, ext);
                }
            }

            @Override
            public void onSuccess(String errid, String msg, String info, PassTips entity, Object ext)
            {
                if (null != passTipsListener) {
                    passTipsListener.onSuccess(errid, msg, info, entity, ext);
                }
            }
        });
    }

    public void login(final String user, final String password)
    {
        ObjectResponseHandler<UserEntity> loginResultCallBack = new ObjectResponseHandler<UserEntity>(UserEntity.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (view != null) {
                    view.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                if (view != null) {
                    view.onFinish(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                // 登录失败
                handleLoginFailure(errid, msg, info);
            }

            @Override
            public void onSuccess(String errid, String msg, String info, UserEntity entity, Object ext)
            {
                // The MobSDK privacy grant is submitted on every successful reply, before any
                // branch is taken.
                MobSDK.submitPolicyGrantResult(true, null);
                // The three special cases call the same view.onSuccess with the entity and skip
                // the user id and session key check in handleLoginSuccess.
                if (entity != null && entity.isHasMonthFirstLogin()) {
                    // 月初首次登录
                    if (view != null) {
                        view.onSuccess(errid, msg, info, entity, null);
                    }
                } else if (entity != null && !TextUtils.isEmpty(entity.getUpdateSecret_url())) {
                    // 需要修改密码
                    if (view != null) {
                        view.onSuccess(errid, msg, info, entity, null);
                    }
                } else if (entity != null && !TextUtils.isEmpty(entity.getVerifyPhone())) {
                    // 需要验证手机
                    if (view != null) {
                        view.onSuccess(errid, msg, info, entity, null);
                    }
                } else if (entity != null && "huaxia_no_user".equals(entity.getFlag())) {
                    // 用户不存在，改用另一服务器登录
                    loginApi.loginAtServer("https://staff-login.campus.example:8090", user, password, this);
                } else {
                    // Counts a custom statistics event for the current session's school and user
                    // before the success check runs.
                    StatisticsUtil.countCustomEvent(UserSession.getCurrentUser().getSchoolId(), UserSession.getCurrentUser().getUserId());
                    // 登录成功处理
                    handleLoginSuccess(errid, msg, info, entity);
                }
            }
        };

        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        if (InstanceHolder.isInitialized() && !InstanceHolder.isAvailable()) {
            InstanceHolder.getInstance();
            throw null;
        }
        // One fixed school id logs in at a dedicated server, and every other school uses the
        // default password call; both use loginResultCallBack, so replies are handled the same
        // way.
        if ("HUAXIA".equals(schoolId)) {
            // 指定服务器登录
            loginApi.loginAtServer("https://login.campus.example:8090", user, password, loginResultCallBack);
        } else {
            // 默认登录
            loginApi.loginByPassword(user, password, loginResultCallBack);
        }
    }

    public void setView(UserInfoCallback view)
    {
        // Must be set before login: the failure paths call view without a null check, while the
        // success paths skip a missing view.
        this.view = view;
    }

    public LoginPresenter setPassTipsListener(ObjectResponseHandler<PassTips> passTipsListener)
    {
        this.passTipsListener = passTipsListener;
        // Returns this, so the listener can be set and loadPassTips called in one chain.
        return this;
    }
}
