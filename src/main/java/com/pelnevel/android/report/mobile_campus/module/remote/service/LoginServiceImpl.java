/*
 * Carries out LoginApi over HTTP. Every call POSTs a JSON body with auth and passes the response
 * to the caller's handler. Login bodies are LoginSumbitEntity objects that hold the account,
 * password and cached school ID and are then completed by InitSumbitCommonEntity. URLs come from
 * AuthUrls, except loginAtServer, which uses the server it is given.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.InitSumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.LoginSumbitEntity;
import com.pelnevel.android.report.mobile_campus.module.remote.AuthUrls;

import java.util.HashMap;

public class LoginServiceImpl extends BaseNetRequest implements LoginApi {

  /**
   * One AuthUrls per service, used by both logout and the default login. The ServerType is chosen
   * on each call.
   */
  private AuthUrls authUrls = new AuthUrls();

  /**
   * 注销用户
   */
  @Override
  public void logoutUser(String userId, String userType, ObjectResponseHandler<String>
      objectResponseHandler) {
    HashMap hashMap = new HashMap();
    hashMap.put("userId", userId);
    hashMap.put("userType", userType);
    // Logout builds its URL against ServerType.SCHOOL, but loginByPassword uses LIANYI, so the two
    // requests can reach different servers.
    executeObjectRequest(HttpRequests.postContentAuthRequest(authUrls.buildUrl(ServerType.SCHOOL,
        AuthUrls.logoutPath), JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
  }

  /**
   * 登录网络请求
   */
  @Override
  public void loginByPassword(String account, String passw, ObjectResponseHandler<UserEntity>
      objectResponseHandler) {
    LoginSumbitEntity loginSumbitEntity = new LoginSumbitEntity();
    loginSumbitEntity.setUserId(account);
    loginSumbitEntity.setPassw(passw);
    // With no cached school info the school ID is sent as "", and the request still goes out.
    loginSumbitEntity.setSchoolId(SchoolInfoCache.getSchoolInfo() == null ? "" : SchoolInfoCache.getSchoolInfo().getSchoolId());
    // The school ID must be set before this call so the completed entity includes it, and the cast
    // requires the call to return a LoginSumbitEntity.
    loginSumbitEntity = (LoginSumbitEntity) InitSumbitCommonEntity.initSumbitEntity
        (loginSumbitEntity);
    // The URL is built from AuthUrls.loginPath, "auth/login", with the LIANYI server type.
    executeObjectRequest(HttpRequests.postContentAuthRequest(authUrls.buildUrl(ServerType.LIANYI,
        AuthUrls.loginPath), JsonUtils.object2JsonString(loginSumbitEntity)), objectResponseHandler);
  }

  @Override
  public void loginAtServer(String server, String account, String passw, ObjectResponseHandler<UserEntity> objectResponseHandler) {
    LoginSumbitEntity loginSumbitEntity = new LoginSumbitEntity();
    loginSumbitEntity.setUserId(account);
    loginSumbitEntity.setPassw(passw);
    loginSumbitEntity.setSchoolId(SchoolInfoCache.getSchoolInfo() == null ? "" : SchoolInfoCache.getSchoolInfo().getSchoolId());
    loginSumbitEntity = (LoginSumbitEntity) InitSumbitCommonEntity.initSumbitEntity
        (loginSumbitEntity);
    executeObjectRequest(HttpRequests.postContentAuthRequest(server + "/mobileapi_ydxy/open/auth/login", JsonUtils.object2JsonString(loginSumbitEntity)), objectResponseHandler);
  }
}
