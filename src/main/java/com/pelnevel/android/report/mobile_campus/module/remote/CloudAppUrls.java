/*
 * Builds cloud app URLs from a base address read once, then appends fixed "cloud_app", "open" and
 * "cloudApp" segments and the given path. RecordService is the caller shown.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.report.mobile_campus.R;

public class CloudAppUrls extends ServerUrlBuilder {
    /**
     * Resolved once, when the class is first loaded. A JVM system property named ydxy_url_release
     * takes priority; otherwise the ydxy_url_release string resource is used, so the application
     * object must already be available then.
     */
    private static final String baseUrl = System.getProperty("ydxy_url_release", BaselibarayApplication.getApplication().getResources().getString(
            R.string.ydxy_url_release));

    public String getUrl(String path) {
        // Bypasses buildUrl and ServerType. It passes baseUrl, the son server, year, semester and
        // path to joinPath in that order.
        return super.joinPath(baseUrl, getSonServer(), getYear(), getSemester(), path);
    }

    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "cloudApp";
    }

    @Override
    public String getSonServer() {
        return "cloud_app";
    }
}
