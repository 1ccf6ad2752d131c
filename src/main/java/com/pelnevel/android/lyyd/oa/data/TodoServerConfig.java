package com.pelnevel.android.lyyd.oa.data;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public    class   TodoServerConfig   extends ServerUrlBuilder{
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
        return "java/todoitem";
    }

    /**
     * Always builds against ServerType.SCHOOL, so every endpoint named here shares this config's
     * module path.
     */
    public   String   getSchoolUrl(String function){
        return  super.buildUrl(ServerType.SCHOOL,function);
    }
}
