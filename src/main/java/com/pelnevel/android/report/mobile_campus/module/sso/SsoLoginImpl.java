/*
 * Handles a single sign-on entry. canHandle pulls userId, appId, token and signature from the
 * intent into fields that the other methods act on. isReady checks for a session key, isAvailable
 * counts open activities and handles compares the parsed userId with the signed-in user. init
 * brings an existing task forward, while setCallback posts the four values to the login endpoint.
 * Because these fields are shared state, canHandle must run before handles or setCallback, as
 * CommonSsoHandler does.
 */
package com.pelnevel.android.report.mobile_campus.module.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.navigation.AppLinkHandler;
import com.pelnevel.android.lyyd.report.baseapp.navigation.executor.RequestExecutor;
import com.pelnevel.android.lyyd.report.baseapp.navigation.executor.RequestExecutorImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.InitSumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common.CommonLoginBySSOSumbitEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common.SsoUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

//sso重新登录
public class SsoLoginImpl implements AppLinkHandler {
    /**
     * These names serve both as URI query parameters and as intent extra keys.
     */
    private static String USER_ID_KEY = "userId";
    private static String APP_ID_KEY = "appId";
    private static String TOKEN_KEY = "token";
    private static String SIGNATURE_KEY = "signature";

    private RequestExecutor loginService = new RequestExecutorImpl();
    /**
     * canHandle fills these fields on every non-null intent, and handles and setCallback read
     * them; each later canHandle overwrites them.
     */
    private String userId, appId, token, signature;

    @Override
    public void setCallback(ObjectResponseHandler responseHandler) {
        CommonLoginBySSOSumbitEntity entity = new CommonLoginBySSOSumbitEntity();
        entity.setUserId(userId);
        entity.setAppId(appId);
        entity.setToken(token);
        entity.setSignature(signature);
        // The entity passes through initSumbitEntity before serialising; its result is cast back
        // and sent as the JSON body.
        CommonLoginBySSOSumbitEntity submitEntity = (CommonLoginBySSOSumbitEntity) InitSumbitCommonEntity.initSumbitEntity(entity);
        NetRequest netRequest = HttpRequests.postContentAuthRequest(SsoUrls.loginUrl, JsonUtils.object2JsonString(submitEntity));
        // responseHandler receives the login result from the executor.
        loginService.execute(netRequest, responseHandler);
    }

    @Override
    public boolean isReady() {
        return SessionHelper.hasSessionKey();
    }

    @Override
    public boolean canHandle(Intent intent) {
        // A null intent gives false and leaves the values from the previous call in place.
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // When the intent carries a data URI, only its query is read and extras are ignored, even
        // if the query lacks some keys.
        if (uri != null) {
            this.userId = uri.getQueryParameter(USER_ID_KEY);
            this.appId = uri.getQueryParameter(APP_ID_KEY);
            this.token = uri.getQueryParameter(TOKEN_KEY);
            this.signature = uri.getQueryParameter(SIGNATURE_KEY);
        } else {
            this.userId = intent.getStringExtra(USER_ID_KEY);
            this.appId = intent.getStringExtra(APP_ID_KEY);
            this.token = intent.getStringExtra(TOKEN_KEY);
            this.signature = intent.getStringExtra(SIGNATURE_KEY);

        }
        LogUtil.d(SsoLoginImpl.class, userId + "," + appId);
        // All four values must be non-empty: userId=7&appId=a&token=t with no signature gives
        // false.
        return !TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(this.appId) &&
                !TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(this.signature);
    }

    @Override
    public boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }

        int currentActivityNum = BaselibarayApplication.getApplication().getActivitiesNum();
        // More than one live activity means an earlier screen is still open; a lone entry activity
        // counts as 1 and gives false.
        return currentActivityNum > 1;
    }

    @Override
    public boolean handles(Intent intent) {
        // Exact, case-sensitive match against the current session's user id.
        return this.userId.equals(UserSession.getCurrentUser().getUserId());
    }

    @Override
    public void init(Context context) {
        Intent intent = new Intent(AppPaths.fileKeyPrefix + "movecurtasktofrontactivity");
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
