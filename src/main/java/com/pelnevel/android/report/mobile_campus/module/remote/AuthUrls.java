/*
 * Supplies ServerUrlBuilder segments for the login and logout URLs: the mobileApi son server,
 * "open" as year, and no semester string.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 描述：授权登录相关url
 */
public class AuthUrls extends ServerUrlBuilder {

  //登录
  public static String loginPath = "auth/login";
  //登出
  public static String logoutPath = "auth/logout";

  @Override
  public String getSonServer() {
    return ApiConstants.mobileApi;
  }


  @Override
  public String buildUrl(ServerType serverType, String path) {
    String url = super.buildUrl(serverType, path);
    return url;
  }

  @Override
  public String getYear() {
    return "open";
  }

  @Override
  public String getSemester() {
    // Returns null instead of a segment, unlike every other builder in this package.
    return null;
  }
}
