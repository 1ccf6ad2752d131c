/*
 * Issues three app-level requests through the BaseNetRequest helpers: a config lookup by key, the
 * list of dialogs for the installed app version, and the newest version info. Two URL builders are
 * held as fields, and getDialog instead builds its address from the school server URL directly.
 * Results go to the caller's handler, object-shaped for the lookups and list-shaped for the
 * dialogs.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.url.CommonOpenUrl;
import com.pelnevel.android.report.mobile_campus.module.url.DownloadUrl;

import java.util.HashMap;
import java.util.Map;

public class AppApi extends BaseNetRequest {

    /**
     * Builds the address used only by getNewestVersion.
     */
    DownloadUrl settingsUrls = new DownloadUrl();
    /**
     * Builds the address used only by getValues.
     */
    CommonOpenUrl appUrls = new CommonOpenUrl();

    public AppApi() {
        super();
    }

    // 按 key 获取配置值
    public <T> void getValues(String key, ObjectResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(appUrls.getSchoolUrl("getValues"));
        request.params.put("key", key);
        // Turns off caching for this request, so each lookup goes to the server instead of reusing
        // an earlier answer for the same key.
        request.cacheEnabled = false;
        executeObjectRequest(request, handler);
    }

    // 获取弹窗信息
    public <T> void getDialog(Context context, ListResponseHandler<T> handler) {
        // 获取应用版本号
        int versionCode = com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils.getAppVersionCode(context);
        // api地址 mobileapi_ydxy/api/app/getDialog
        Map<String, String> params = new HashMap<>();
        // The int becomes a string by concatenation, so version code 42 is sent as "42". It
        // travels in the JSON body, not the query string.
        params.put("versionCode", versionCode + "");
        params.put("systemName", "Android");
        final String urls = com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/api/app/getDialog";
        // POSTs the map as JSON, for example {"versionCode":"42","systemName":"Android"}; key
        // order follows the HashMap.
        NetRequest request = HttpRequests.postContentAuthRequest(urls, JsonUtils.object2JsonString(params));
        executeListRequest(request, handler);
    }

    // 获取新版本信息
    public <T> void getNewestVersion(String versionCode, String systemName, ObjectResponseHandler<T> handler) {
        // Unlike getDialog, both values come from the caller and travel as query parameters of a
        // GET.
        NetRequest request = HttpRequests.getAuthRequest(settingsUrls.getSchoolUrl("getNewestVersioin"));
        request.params.put("versionCode", versionCode);
        request.params.put("systemName", systemName);
        executeObjectRequest(request, handler);
    }

}
