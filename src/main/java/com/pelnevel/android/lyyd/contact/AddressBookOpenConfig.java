/*
 * Gives the ServerUrlBuilder base the URL parts for open address-book calls. These match the API
 * config except that getYear returns "open". getOpenUrl builds a school-server URL from them.
 */
package com.pelnevel.android.lyyd.contact;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 通讯录api配置
 */
public class AddressBookOpenConfig extends ServerUrlBuilder {
    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "addressbook";
    }

    public String getOpenUrl(String action) {
        return super.buildUrl(ServerType.SCHOOL, action);
    }
}
