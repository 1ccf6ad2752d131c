/*
 * Supplies the path segments "api" and "friendShip" and the mobile API sub-server to
 * UrlBuilderWithProvider, which assembles the friendship endpoint URLs from them.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;

/**
 * Desc ${API接口baseUrl配置类}
 */

public class FriendshipServerConfig extends UrlBuilderWithProvider {

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String getSemester() {
        return "friendShip";
    }

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    /**
     * Builds the URL for partialUrl on ServerType.LIANYI through the inherited buildUrl.
     */
    public String getLianyiUrl(String partialUrl) {
        return super.buildUrl(ServerType.LIANYI, partialUrl);
    }
}
