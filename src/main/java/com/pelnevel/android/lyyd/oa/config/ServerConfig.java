package com.pelnevel.android.lyyd.oa.config;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class ServerConfig extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Every rule request in this module goes through this method with the method name "runRule".
     */
    public String getSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "java/todoitem";
    }
}
