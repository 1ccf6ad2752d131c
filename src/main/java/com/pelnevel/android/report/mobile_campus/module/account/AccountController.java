/*
 * Sends three account requests through a PasswordApi it creates itself: changing the password
 * given the old one, fetching the address of the web page for changing it, and loading a target
 * user's profile. Each request method hands the API an anonymous handler that relays onStart,
 * onFinish, onError and onSuccess to the listener in the matching field. Listeners are set with
 * chained setters and may stay null, in which case events are dropped. The relay reads the field
 * when each event arrives, not when the request is sent, so replacing or nulling a listener
 * mid-request redirects or silences the remaining events.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.my.entity.ChangePasswByOldPassw;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GetChangePasswUrl;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;
import com.pelnevel.android.report.mobile_campus.module.net.user.password.PasswordApi;

/**
 * 个人账号、密码相关管理器。
 */
public class AccountController {
    // 数据访问接口。
    private PasswordApi repository;
    // 修改密码回调接口。
    private ObjectResponseHandler<ChangePasswByOldPassw> changePasswCallback;
    // 获取修改密码跳转地址回调。
    private ObjectResponseHandler<GetChangePasswUrl> urlCallback;
    // 获取个人信息回调接口。
    private ObjectResponseHandler<MobileCampusUserInfo> userInfoCallback;

    /**
     * Each controller builds its own PasswordApi instance.
     */
    public AccountController() {
        this.repository = new PasswordApi();
    }

    /**
     * 向服务器请求修改旧密码。
     */
    public void changePassword(String password, String passwordNew, String passwordNewAgain){
        // The three passwords go to the API unchanged; nothing here checks that the two new
        // entries match or are non-empty.
        repository.changePassword(password, passwordNew, passwordNewAgain, new ObjectResponseHandler<ChangePasswByOldPassw>(ChangePasswByOldPassw.class) {
            @Override
            public void onStart(Object o) {
                if(changePasswCallback != null) changePasswCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                // Only onFinish calls the base implementation, and does so before forwarding; the
                // other three hooks just relay.
                super.onFinish(o);
                if(changePasswCallback != null) changePasswCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // With no listener set, the result is discarded without any other handling.
                if(changePasswCallback != null){
                    changePasswCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ChangePasswByOldPassw changePasswByOldPassw, Object o) {
                if(changePasswCallback != null){
                    changePasswCallback.onSuccess(s, s1, s2, changePasswByOldPassw, o);
                }
            }
        });
    }

    /**
     * 获取网页修改密码跳转地址。
     */
    public void requestChangePasswUrl(){
        // Takes no arguments; the address arrives as a GetChangePasswUrl in onSuccess for the
        // listener to read.
        repository.getChangePasswordUrl(new ObjectResponseHandler<GetChangePasswUrl>(GetChangePasswUrl.class) {
            @Override
            public void onStart(Object o) {
                if(urlCallback != null) urlCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                if(urlCallback != null) urlCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if(urlCallback != null) urlCallback.onError(s, s1, s2, o);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, GetChangePasswUrl urlEntity, Object o) {
                if(urlCallback != null) urlCallback.onSuccess(s, s1, s2, urlEntity, o);
            }
        });
    }

    /**
     * 向服务器请求个人信息。
     */
    public void requestUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type){
        // All four identifiers are passed through as given, and the result arrives as
        // MobileCampusUserInfo through userInfoCallback.
        repository.getTargetUserInfo(targetSchoolId, targetUserId, targetUserType, type, new ObjectResponseHandler<MobileCampusUserInfo>(MobileCampusUserInfo.class) {
            @Override
            public void onStart(Object o) {
                if(userInfoCallback != null) userInfoCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                if(userInfoCallback != null) userInfoCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if(userInfoCallback != null) userInfoCallback.onError(s, s1, s2, o);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, MobileCampusUserInfo userInfo, Object o) {
                if(userInfoCallback != null) userInfoCallback.onSuccess(s, s1, s2, userInfo, o);
            }
        });
    }

    /**
     * Replaces any earlier listener, since one field serves every change request; returning this
     * allows chaining such as setChangePasswCallback(cb).changePassword(old, a, b).
     */
    public AccountController setChangePasswCallback(ObjectResponseHandler<ChangePasswByOldPassw> callback) {
        this.changePasswCallback = callback;
        return this;
    }

    public AccountController setUrlCallback(ObjectResponseHandler<GetChangePasswUrl> urlCallback) {
        this.urlCallback = urlCallback;
        return this;
    }

    public AccountController setUserInfoCallback(ObjectResponseHandler<MobileCampusUserInfo> userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
        return this;
    }

    public void release(){
    }
}
