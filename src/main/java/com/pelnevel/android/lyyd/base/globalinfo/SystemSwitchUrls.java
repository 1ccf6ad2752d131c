/*
 * Supplies the system switch API's URL parts to ServerUrlBuilder: "api" and "systemSwitch" as path
 * segments and the mobile API sub-server.
 */
package com.pelnevel.android.lyyd.base.globalinfo;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class SystemSwitchUrls extends ServerUrlBuilder {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "systemSwitch";
    }

    /*
    api/systemSwitch/getInfo 获取系统配置
     */

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Builds against ServerType.SCHOOL; end is the last path part, such as "getInfo" passed by
     * PrivacyApi.
     */
    public String getSchoolUrl(String end) {
        return super.buildUrl(ServerType.SCHOOL, end);
    }

}
