/*
 * Builds full URLs for the like and unlike endpoints. getPraiseUrl passes a relative path,
 * praisePath or cancelPraisePath, to the inherited buildUrl for the school server. The overridden
 * getters return "api", ApiConstants.mobileApi and null.
 */
package com.pelnevel.android.lyyd.student_report.praise;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrlBuilder;

public class PraiseApi extends ServerUrlBuilder {

    /**
     * 点赞
     */
    public static String praisePath = "rank/onecardReport/praise";

    /**
     * 取消点赞
     */
    public static String cancelPraisePath = "rank/onecardReport/cancelPraise";

    @Override
    public String getSemester() {

        return null;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    public  String getPraiseUrl(String urlPath) {
        return super.buildUrl(ServerType.SCHOOL, urlPath);
    }
}
