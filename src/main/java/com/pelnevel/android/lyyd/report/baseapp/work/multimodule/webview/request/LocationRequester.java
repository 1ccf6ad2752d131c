/*
 * Builds authenticated requests to the AMap web API for reverse geocoding and GPS coordinate
 * conversion. Each request has caching turned off and the matching response adapter attached, and
 * runs as an object request through the base class.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseGeocodingAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.LocationChangeAdapter;

/**
 * 请求类（请求某个服务器接口的管理类）
 * 网络请求：经纬度转地址、经纬度偏转
 */
public class LocationRequester extends BaseNetRequest {

    public <T> void reverseGeocode(String locationLongLat, ObjectResponseHandler<T> handler) {
        // locationLongLat goes into the query as given, so the caller must pass it already
        // formatted.
        NetRequest netRequest = HttpRequests.getAuthRequest("https://restapi.amap.com/v3/geocode/regeo?location=" + locationLongLat + "&key=YOUR_AMAP_KEY");
        // With caching off, every call reaches the service, so a new position is never answered
        // from an older result.
        netRequest.cacheEnabled = false;
        netRequest.inverseGeocodingAdapter = new InverseGeocodingAdapter();
        executeObjectRequest(netRequest, handler);
    }

    public <T> void convertCoordinates(String latitude, String longitude, ObjectResponseHandler<T> handler) {
        // Longitude comes before latitude, e.g. latitude 30.5 and longitude 114.3 give
        // locations=114.3,30.5, and coordsys=gps marks the input as raw GPS.
        NetRequest netRequest = HttpRequests.getAuthRequest("https://restapi.amap.com/v3/assistant/coordinate/convert?locations=" + longitude + "," + latitude + "&coordsys=gps&key=YOUR_AMAP_KEY");
        netRequest.cacheEnabled = false;
        netRequest.locationChangeAdapter = new LocationChangeAdapter();
        executeObjectRequest(netRequest, handler);
    }
}
