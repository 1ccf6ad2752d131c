package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * Module path contains a slash, so the built URL gains two segments here. This config has no
 * school URL helper of its own.
 */
public class TodoServerConfig extends ServerUrlBuilder{

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "java/todoitem";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

}
