/*
 * Forwards the JS bridge map calls: each method passes its arguments unchanged to one
 * LocationRequester, which runs the request and reports to the given handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.LocationRequester;

/**
 * webview 中 js bridge 服务 地图请求服务
 */
public class LocationLoader {

    private LocationRequester locationRequester;

    public LocationLoader() {
        locationRequester = new LocationRequester();
    }

    /**
     * 逆地图编码，经纬度转地址
     */
    public <T> void reverseGeocode(String locationLongLat, ObjectResponseHandler<T> handler) {
        locationRequester.reverseGeocode(locationLongLat, handler);
    }

    /**
     * 地图经纬度偏转（由真实经纬度转换为偏转后经纬度）
     */
    public <T> void convertCoordinates(String latitude, String longitude, ObjectResponseHandler<T> handler) {
        // Latitude comes first here, but LocationRequester puts longitude first in the request
        // URL.
        locationRequester.convertCoordinates(latitude, longitude, handler);
    }
}
