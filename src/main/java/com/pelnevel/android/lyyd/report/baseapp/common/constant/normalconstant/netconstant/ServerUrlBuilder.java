/*
 * Builds request URLs by picking a server base URL for a ServerType and appending the path
 * segments a subclass supplies through UrlPathConfig's son-server, year and semester getters.
 * buildUrl feeds those getters into buildServerUrl, which picks the base URL and hands every part
 * to joinPath.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.UrlPathConfig;

/**
 * url拼接类，可灵活的定制
 */
public abstract class ServerUrlBuilder implements UrlPathConfig {
    /**
     * 固定模板拼url
     */
    protected String buildUrl(ServerType type, String endUrl) {
        return buildServerUrl(type, getSonServer(), getYear(), getSemester(), endUrl);
    }

    /**
     * 具体地址的拼接算法
     */
    public String buildServerUrl(ServerType type, String sonServer, String year, String semester, String endUrl) {
        String serverUrl;
        switch (type) {
            case LIANYI:
                serverUrl = ServerUrls.getLianyiServerUrl();
                break;
            case SCHOOL:
                serverUrl = ServerUrls.getSchoolServerUrl();
                break;
            default:
                // Any type without a case yields an empty string; a null type throws from the
                // switch instead.
                return "";
        }
        return joinPath(serverUrl, sonServer, year, semester, endUrl);
    }

    public String joinPath(String serverUrl, String sonServer, String year, String semester, String endUrl) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(serverUrl)) {
            sb.append(serverUrl);
        }
        if (!TextUtils.isEmpty(sonServer)) {
            sb.append('/');
            sb.append(sonServer);
        }
        if (!TextUtils.isEmpty(year)) {
            sb.append('/');
            sb.append(year);
        }
        if (!TextUtils.isEmpty(semester)) {
            sb.append('/');
            sb.append(semester);
        }
        if (!TextUtils.isEmpty(endUrl)) {
            sb.append('/');
            sb.append(endUrl);
        }

        return sb.toString();
    }
}
