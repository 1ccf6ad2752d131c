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
                stringBuffer.append(ServerUrls.getVendorServerUrl());
                break;
            case SCHOOL:
                // An empty school feedback URL is filled with the release URL resource and written
                // back into the global setup, so later calls reuse it.
                if (TextUtils.isEmpty(GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl)) {
                    GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl = BaselibarayApplication.getApplication().getString(R.string.ydxy_url_release);
                }
                stringBuffer.append(GlobalParamInfo.getInstance().getSystemSwitch().mySetup.feedbackUrl);
                break;
            default:
                baseUrl = "";
                return baseUrl;
        }
        if(!TextUtils.isEmpty(getAppStoresPath())){
            stringBuffer.append('/');
            stringBuffer.append(getAppStoresPath());
        }

        if(!TextUtils.isEmpty(getOpenPath())){
            stringBuffer.append('/');
            stringBuffer.append(getOpenPath());
        }


        if(!TextUtils.isEmpty(getModuleName())){
            stringBuffer.append('/');
            stringBuffer.append(getModuleName());
        }

        if(!TextUtils.isEmpty(classUrl)){
            stringBuffer.append('/');
            stringBuffer.append(classUrl);
        }

        return stringBuffer.toString();
    }


    @Override
    public String getOpenPath() {
        return "open";
    }

    @Override
    public String getModuleName() {
        return "feedback";
    }

    @Override
    public String getAppStoresPath() {
        return "appstores";
    }
}
