/*
 * Supplies ServerUrlBuilder segments for user-account endpoints: the mobileApi son server, "api"
 * as year and "user" as semester. It also holds the path names those endpoints use.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class UserUrls extends ServerUrlBuilder {

  /**
   * Mutable public static, read by MobileBindServiceImpl when it builds the bind URL.
   */
  public static String bindMobilePath = "bindMobile";

  //更改头像
  public static String updateAvatarPath = "updateAvatar";

  @Override
  public String getSonServer() {
    return ApiConstants.mobileApi;
  }

  public String getUrl(String path) {
    // Targets ServerType.LIANYI, unlike AppssoUrls and ScanUrls, which use SCHOOL.
    return super.buildUrl(ServerType.LIANYI, path);
  }

  @Override
  public String getYear() {
    return "api";
  }

  @Override
  public String getSemester() {
    return "user";
  }

}
