/*
 * Supplies the fixed settings of a ServerUrlBuilder subclass: getSonServer gives
 * ApiConstants.mobileApi, getYear gives "api" and getSemester gives the lowercase "userplace",
 * while getUrl passes a caller's path to the inherited buildUrl with the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.school;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class UserPlaceApi extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public String getUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "userplace";
    }
}
