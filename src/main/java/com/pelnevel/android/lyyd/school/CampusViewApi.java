/*
 * Supplies the fixed settings of a ServerUrlBuilder subclass: getSonServer gives
 * ApiConstants.mobileApi, getYear gives "api" and getSemester gives "campusView", while getUrl
 * hands a caller's path to the inherited buildUrl with the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.school;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * @描述：校园风光
 */
public class CampusViewApi extends ServerUrlBuilder {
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
        return "campusView";
    }
}
