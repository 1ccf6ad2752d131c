/*
 * Gives the ServerUrlBuilder base the URL parts for address-book API calls: the mobile API server,
 * "api" from getYear and "addressbook" from getSemester. It also offers two helpers that build
 * school-server URLs.
 */
package com.pelnevel.android.lyyd.contact;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

/**
 * 通讯录api配置
 */
public class AddressBookApiConfig extends ServerUrlBuilder {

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
        return "addressbook";
    }

    public String getSchoolUrl(String action) {
        return super.buildUrl(ServerType.SCHOOL, action);
    }

    /**
     * Passes the server and year segments explicitly, with the caller's controller in place of a
     * semester value.
     */
    public String getSchoolUrlWithArgs(String controller, String action) {
        return super.buildServerUrl(ServerType.SCHOOL, getSonServer(), getYear(), controller, action);
    }
}
