/*
 * Supplies the URL pieces that ServerUrlBuilder's hooks ask for: the mobile API sub-server, then
 * "api" and "java/businessApply" through the year and semester hooks. getSchoolUrl hands a method
 * name to the inherited buildUrl for the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.oa.apply;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ApplyServerConfig extends ServerUrlBuilder {
	@Override
	public String getSonServer() {
		return ApiConstants.mobileApi;
	}

	@Override
	public String getYear() {
		return "api";
	}

	@Override
	public String getSemester() {
		return "java/businessApply";
	}

  /**
   * The method name becomes the last piece of the URL, for example "processList" or "sendBuss" as
   * used by ApplyRequest.
   */
  public String getSchoolUrl(String method) {
      return super.buildUrl(ServerType.SCHOOL, method);
  }
}
