/*
 * Sends device-binding requests through one BindDeviceUrl. addDevice posts imei and sbmc as an
 * authenticated JSON body, and checkDeviceExist sends the id as a query parameter of an
 * authenticated GET.
 */
package com.pelnevel.android.report.mobile_campus.module.net.profile;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.url.BindDeviceUrl;

import java.util.HashMap;
import java.util.Map;

public class DeviceApi extends BaseNetRequest {
    BindDeviceUrl urls = new BindDeviceUrl();

    public DeviceApi() {
        super();
    }

    //绑定设备
    public <T> void addDevice(String imei, String sbmc, ObjectResponseHandler<T> handler) {
        // Keys are case-sensitive: the id goes out under "IMEI" here and in checkDeviceExist,
        // while sbmc keeps its lowercase name.
        Map<String, Object> params = new HashMap<>();
        params.put("IMEI", imei);
        params.put("sbmc", sbmc);

        //获取发送的Request
        NetRequest request = HttpRequests.postContentAuthRequest(urls.getSchoolUrl("add"), JsonUtils.object2JsonString(params));
        executeObjectRequest(request, handler);
    }

    //查询设备是否已绑定
    public <T> void checkDeviceExist(String imei, ObjectResponseHandler<T> handler) {
        //获取发送的Request
        NetRequest request = HttpRequests.getAuthRequest(urls.getSchoolUrl("isExist"));
        // Sent under the same "IMEI" key that addDevice uses in its body.
        request.params.put("IMEI", imei);
        executeObjectRequest(request, handler);
    }
}
