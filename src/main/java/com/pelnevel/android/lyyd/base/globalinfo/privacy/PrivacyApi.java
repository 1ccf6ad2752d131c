/*
 * Issues privacy and system switch requests through BaseNetRequest, each passing an authenticated
 * request and the caller's handler to executeObjectRequest. updatePrivacyAppName posts a JSON body
 * with device type, privacy version and app name to a fixed common path on the school server.
 * getInfo and getInfoByFlag call the getInfo endpoint built by SystemSwitchUrls and differ only in
 * the boolean given to getAuthRequestWithDevice.
 */
package com.pelnevel.android.lyyd.base.globalinfo.privacy;

import com.pelnevel.android.lyyd.base.globalinfo.SystemSwitchUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PrivacyApi extends BaseNetRequest {

    /**
     * One URL builder per instance, reused by both getInfo variants.
     */
    private SystemSwitchUrls urls = new SystemSwitchUrls();

    /**
     * 上传隐私协议版本及应用名
     */
    public <T> void updatePrivacyAppName(String privacyVersion, String appName, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("app_device", "android");
        map.put("android_privacy_version", privacyVersion);
        map.put("privacy_appName", appName);
        String json = JsonUtils.object2JsonString(map);
        // URL is the school server base plus "/mobileapi_ydxy/api/common/updatePrivacyAppName";
        // the body is the map serialized with keys app_device, android_privacy_version and
        // privacy_appName.
        executeObjectRequest(HttpRequests.postContentAuthRequest(ServerUrls.getSchoolServerUrl() + "/" + "mobileapi_ydxy" + "/api/common" + "/updatePrivacyAppName", json), handler);
    }

    public <T> void getInfo(ObjectResponseHandler<T> handler) {
        // Same as getInfoByFlag(false).
        executeObjectRequest(HttpRequests.getAuthRequestWithDevice(urls.getSchoolUrl("getInfo"), false), handler);
    }

    public <T> void getInfoByFlag(boolean addDeviceId, ObjectResponseHandler<T> handler) {
        executeObjectRequest(HttpRequests.getAuthRequestWithDevice(urls.getSchoolUrl("getInfo"), addDeviceId), handler);
    }

}
