/*
 * Issues the SMS-based sign-in calls: phone check, sending a code, and logging in with that code,
 * optionally tied to a device. Each call takes the server address from
 * SchoolEntityUtils.getEntity() and appends a fixed "/mobileapi_ydxy/open/auth/..." path instead
 * of using a URL builder. Each posts a JSON body with auth and returns the result to the caller's
 * handler. The login methods fill a LoginSumbitEntity with the cached school ID (empty string if
 * none), run it through InitSumbitCommonEntity, and only then add the phone and code.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.InitSumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.CheckPhoneBean;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.LoginSumbitEntity;

import java.util.HashMap;

/**
 * 描述：授权相关接口
 */
public class AuthService extends BaseNetRequest {

    /**
     * 检查登录手机
     */
    public void checkLoginPhone(String phone, ObjectResponseHandler<CheckPhoneBean>
            objectResponseHandler) {
        // Serialized as {"phoneNum": phone}. sendSmsCode uses the same key, so both endpoints see
        // the phone under one name.
        HashMap hashMap = new HashMap();
        hashMap.put("phoneNum", phone);
        // The path is added to the school entity's server URL by string concatenation, so the base
        // must not already end with that path.
        executeObjectRequest(HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity()
                        .getServerUrl() + "/mobileapi_ydxy/open/auth/checkLoginPhone",
                JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
    }

    /**
     * 根据手机号和验证码登录
     */
    public void loginBySms(String phoneNum, String smsCode, ObjectResponseHandler<UserEntity>
            objectResponseHandler) {
        LoginSumbitEntity loginSumbitEntity = new LoginSumbitEntity();
        // SMS login sends empty userId and password strings, so the phone and code alone identify
        // the user.
        loginSumbitEntity.setUserId("");
        loginSumbitEntity.setPassw("");
        // getSchoolInfo() is called twice, so a cache that turns null between the check and the
        // read would throw a NullPointerException.
        loginSumbitEntity.setSchoolId(SchoolInfoCache.getSchoolInfo() ==
                null ? "" : SchoolInfoCache.getSchoolInfo().getSchoolId());
        // The result is cast back to LoginSumbitEntity, so initSumbitEntity must return that type;
        // otherwise a ClassCastException is thrown here.
        loginSumbitEntity = (LoginSumbitEntity) InitSumbitCommonEntity.initSumbitEntity
                (loginSumbitEntity);
        // The phone and code are set on the object that initSumbitEntity returned, so they reach
        // the request body even if that call returns a different instance.
        loginSumbitEntity.setPhoneNum(phoneNum);
        loginSumbitEntity.setCheckCode(smsCode);
        executeObjectRequest(HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity()
                        .getServerUrl() + "/mobileapi_ydxy/open/auth/loginBySms",
                JsonUtils.object2JsonString(loginSumbitEntity)), objectResponseHandler);
    }

    /**
     * 根据设备、手机号和验证码登录
     */
    public void loginByDevice(
            String smsCode, String phoneNum, String deviceId, ObjectResponseHandler<UserEntity>
            objectResponseHandler) {
        LoginSumbitEntity loginSumbitEntity = new LoginSumbitEntity();
        // Unlike loginBySms, the device ID travels in the userId field. Note that this method
        // takes the code first and the phone second.
        loginSumbitEntity.setUserId(deviceId);
        loginSumbitEntity.setPassw("");
        loginSumbitEntity.setSchoolId(SchoolInfoCache.getSchoolInfo() ==
                null ? "" : SchoolInfoCache.getSchoolInfo().getSchoolId());
        loginSumbitEntity = (LoginSumbitEntity) InitSumbitCommonEntity.initSumbitEntity
                (loginSumbitEntity);
        loginSumbitEntity.setPhoneNum(phoneNum);
        loginSumbitEntity.setCheckCode(smsCode);
        executeObjectRequest(HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity()
                        .getServerUrl() + "/mobileapi_ydxy/open/auth/loginByDevice",
                JsonUtils.object2JsonString(loginSumbitEntity)), objectResponseHandler);
    }

    /**
     * 手机获取验证码
     */
    public void sendSmsCode(String phone, ObjectResponseHandler<String>
            objectResponseHandler) {
        HashMap hashMap = new HashMap();
        hashMap.put("phoneNum", phone);
        // Like the login methods, an empty school ID is used when no school is cached.
        String schoolId = SchoolInfoCache.getSchoolInfo() ==
                null ? "" : SchoolInfoCache.getSchoolInfo().getSchoolId();
        // Only for this exact school ID does the request add codeNum. Any other ID, including the
        // empty default, sends just the phone.
        if ("GXMD".equals(schoolId)) {
            // The captcha length is converted to a string by concatenation, so a length of 6 is
            // sent as "6".
            hashMap.put("codeNum",AppConfigHelper.getCaptchaLength()+"");
        }
        executeObjectRequest(HttpRequests.postContentAuthRequest(SchoolEntityUtils.getEntity()
                        .getServerUrl() + "/mobileapi_ydxy/open/auth/SendSms",
                JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
    }

}
