/*
 * Declares the password login and logout calls that LoginServiceImpl carries out, with results
 * delivered through handlers.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * 登录接口
 */

public interface LoginApi {

  void loginByPassword(String userId, String passw, ObjectResponseHandler<UserEntity>
      objectResponseHandler);

  /**
   * Same as loginByPassword, except that the caller supplies the server base URL.
   */
  void loginAtServer(String serverUrl, String userId, String passw, ObjectResponseHandler<UserEntity>
      objectResponseHandler);

  // 登出
  void logoutUser(String userId, String userType, ObjectResponseHandler<String>
      objectResponseHandler);
}
