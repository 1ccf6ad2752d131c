/*
 * Builds feedback server URLs as a base URL followed by the segments appstores, open and feedback
 * and then the given path, joined with slashes. LIANYI takes its base from ServerUrls, SCHOOL
 * takes it from the feedback URL in the global setup, and any other type yields an empty string.
 * Example: SCHOOL with base B and classUrl list gives B/appstores/open/feedback/list.
 */
package com.pelnevel.android.lyyd.feedback;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

public class FeedbackUrlBuilder extends ServerUrlBuilder {

    @Override
    public String buildUrl(ServerType serverType, String classUrl) {
        StringBuilder stringBuffer = new StringBuilder();
        String baseUrl;
        switch (serverType){
            case LIANYI:
                stringBuffer.append(ServerUrls.getLianyiServerUrl());
                break;
            case SCHOOL:
                // An empty feedback URL is filled from the ydxy_url_release system property,
                // falling back to the string resource. It is written back into the shared global
                // setup, so later calls and other readers of that field see it.
                if (TextUtils.isEmpty(GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl)) {
                    GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl = System.getProperty("ydxy_url_release", BaselibarayApplication.getApplication().getString(R.string.ydxy_url_release));
                }
                stringBuffer.append(GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl);
                break;
            default:
                baseUrl = "";
                return baseUrl;
        }
        if(!TextUtils.isEmpty(getSonServer())){
            stringBuffer.append('/');
            stringBuffer.append(getSonServer());
        }

        if(!TextUtils.isEmpty(getYear())){
            stringBuffer.append('/');
            stringBuffer.append(getYear());
        }


        if(!TextUtils.isEmpty(getSemester())){
            stringBuffer.append('/');
            stringBuffer.append(getSemester());
        }

        // An empty or null classUrl adds no trailing slash.
        if(!TextUtils.isEmpty(classUrl)){
            stringBuffer.append('/');
            stringBuffer.append(classUrl);
        }

        return stringBuffer.toString();
    }


    @Override
    public String getYear() {
        return "open";
    }

    @Override
    public String getSemester() {
        return "feedback";
    }

    @Override
    public String getSonServer() {
        return "appstores";
    }
}
