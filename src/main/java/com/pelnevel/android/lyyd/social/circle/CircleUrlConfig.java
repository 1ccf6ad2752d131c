/*
 * Supplies the circle module's URL pieces to UrlBuilderWithProvider: the mobile API sub-server,
 * the module name "circle" and the fixed segment "api", with buildUrl left to the parent. The
 * static strings name the server methods that circle requests use. getPictureUrl builds a post
 * picture address on a debug or release host, chosen from the debug flag and the app's custom
 * name.
 */
package com.pelnevel.android.lyyd.social.circle;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.social.R;

public class CircleUrlConfig extends UrlBuilderWithProvider {
    /**
     * Built once at class initialization, so a school server URL that changes later is not picked
     * up.
     */
    public static final String avatarUrl = ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/user/getAvatarByUser";
    /**
     * These method names are public and not final, so any code can reassign them at runtime.
     */
    public static String hotCircleList = "hotCircleList";

    public static String getHotCircleList = "getHotCircleList";

    public static String concernCircleList = "concernCircleList";

    public static String likeOperator = "likeOperator";

    public static String freshNewList = "freshNewList";

    public static String freshPapers = "freshpapers";

    public static String addViewNum = "addviewnum";

    public static String postAction = "post";

    public static String sendComment = "sendComment";

    public static String comments = "comments";

    public static String likes = "likes";

    public static String reportCircle = "reportCircle";

    public static String deleteCircle = "deleteCircle";

    public static String hideCircle = "hideCircle";

    public static String stickCircle = "stickCircle";

    public static String deleteComment = "deleteComment";

    public static String hideComment = "hideComment";

    public static String postInfo = "postInfo";

    public static String banners = "banners";

    public static String getSomeoneCircleList = "getSomeoneCircleList";

    public static String getCircleRecentlyPic = "getCircleRecentlyPic";

    public static String messageList = "messageList";

    /**
     * Returned from getSemester as the module part of every URL this builder makes.
     */
    private final String moduleName = "circle";

    @Override
    public String getSonServer() {
        return ApiConstants.mobileApi;
    }

    @Override
    public String getSemester() {
        return moduleName;
    }

    @Override
    public String getYear() {
        return "api";
    }

    @Override
    public String buildUrl(ServerType serverType, String method) {
        // Only delegates to the parent, so the result is the same as without this override.
        return super.buildUrl(serverType, method);
    }

    public static String getPictureUrl(String uuid) {
        String pvalue = BaselibarayApplication.application.getResources().getString(R.string.customappname);
        boolean is_dev = false;
        // Three app names, matched ignoring case, select the debug host even when debugMode is
        // off.
        if (pvalue.equalsIgnoreCase("lydx_dev") || pvalue.equalsIgnoreCase("lydx") || pvalue.equalsIgnoreCase("lydx_platform")) {
            is_dev = true;
        }
        // 调试模式或内部版本使用调试服务器
        String url_host = AppPaths.debugMode || is_dev ? ServerUrls.getLianyiDebugUrl() : ServerUrls.getLianyiReleaseUrl();
        // The uuid is appended as given, with no URL encoding.
        String url = url_host + "/mobileapi/open/common/post/picture?uuid=" + uuid;
        return url;
    }
}
