/*
 * Sends map-service and file requests: a file download, reverse geocoding and GPS coordinate
 * conversion through the Amap and Tencent web APIs, and a multipart file upload. Each of the four
 * map calls builds a full third-party URL with a web-service key read from AppConfigHelper, turns
 * off needAuth, and sets one adapter field on the NetRequest before handing it to the inherited
 * executeObjectRequest. The Tencent calls fall back to a fixed literal key when the configured one
 * is empty or null, while the Amap calls use the configured value as it is. Only the upload uses
 * the fileUploadApi builder.
 */
package com.pelnevel.android.report.mobile_campus.module.app.model;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseGeocodingAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.InverseTxAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.LocationChangeAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi.TxLocationChangeAdapter;
import com.pelnevel.android.report.mobile_campus.module.api.ApiAppServer;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;

import java.io.File;
import java.util.ArrayList;

public class AppMapLocationModel extends BaseNetRequest {

    /**
     * Builds the school URL for uploadFiles only.
     */
    private ApiAppServer fileUploadApi = new ApiAppServer();

    /**
     * Performs a GET download of url into fileName.
     */
    public void downloadFile(String fileName, String url, NetCallback<File> netCallback) {
        NetRequest request = HttpRequests.getAuthRequest(url);
        // Delegates to the inherited downloadFile overload that takes a prepared request, so the
        // GET keeps the setup from getAuthRequest.
        downloadFile(fileName, request, netCallback);
    }


    public <T> void reverseGeocodeAmap(String locations, ObjectResponseHandler<T> responseHandler) {
        // The locations string is appended to the query exactly as passed, so the caller must
        // supply it in the format Amap expects.
        NetRequest request = HttpRequests.getAuthRequest("https://restapi.amap.com/v3/geocode/regeo?location=" + locations + "&key=" + AppConfigHelper.getCommonSwitchValue("gaode_webservice_key"));
        // needAuth is set false here even though the request came from getAuthRequest.
        request.needAuth = false;
        // Each map call sets a different adapter field on the request; this one sets
        // InverseGeocodingAdapter.
        request.inverseGeocodingAdapter = new InverseGeocodingAdapter();

        executeObjectRequest(request, responseHandler);
    }

    /**
     * 腾讯逆向获取geo
     */
    public <T> void reverseGeocodeTencent(String lngAndLat, ObjectResponseHandler<T> responseHandler) {
        String webKey = AppConfigHelper.getCommonSwitchValue("tencent_webservice_key");
        // TextUtils.isEmpty treats both null and "" as empty, so either case switches to the
        // literal key below.
        if (TextUtils.isEmpty(webKey)) {
            webKey = "YOUR_TENCENT_WEBSERVICE_KEY";
        }
        // lngAndLat goes into the location parameter unchanged.
        NetRequest request = HttpRequests.getAuthRequest("https://apis.map.qq.com/ws/geocoder/v1/?location=" + lngAndLat + "&key=" + webKey);
        request.needAuth = false;
        request.inverseTxAdapter = new InverseTxAdapter();

        executeObjectRequest(request, responseHandler);
    }

    /**
     * 高德地图api，移动位置转换
     */
    public <T> void convertCoordinateAmap(String latitude, String longitude, ObjectResponseHandler<T> responseHandler) {
        // Amap takes the locations pair as longitude, latitude, in that order, and coordsys=gps
        // marks the input as GPS coordinates.
        NetRequest request = HttpRequests.getAuthRequest("https://restapi.amap.com/v3/assistant/coordinate/convert?locations=" + longitude + "," + latitude + "&coordsys=gps&key=" + AppConfigHelper.getCommonSwitchValue("gaode_webservice_key"));
        request.needAuth = false;
        // LocationChangeAdapter is set for the Amap conversion, and the Tencent conversion uses
        // its own TxLocationChangeAdapter.
        request.locationChangeAdapter = new LocationChangeAdapter();

        executeObjectRequest(request, responseHandler);
    }

    /**
     * 腾讯坐标转换
     */
    public <T> void translateCoordinateTencent(String latitude, String longitude, ObjectResponseHandler<T> responseHandler) {
        String webKey = AppConfigHelper.getCommonSwitchValue("tencent_webservice_key");
        if (TextUtils.isEmpty(webKey)) {
            webKey = "YOUR_TENCENT_WEBSERVICE_KEY";
        }
        //type=1为从GPS坐标转换
        NetRequest request = HttpRequests.getAuthRequest("https://apis.map.qq.com/ws/coord/v1/translate?locations=" + latitude + "," + longitude + "&type=1&key=" + webKey);
        request.needAuth = false;
        request.txLocationChangeAdapter = new TxLocationChangeAdapter();

        executeObjectRequest(request, responseHandler);
    }

    /**
     * postMultipartAuthRequest builds the request from the files list and sends it to the "list"
     * endpoint of ApiAppServer, leaving needAuth as that builder sets it, and the reply goes to a
     * list handler.
     */
    public <T> void uploadFiles(ArrayList<SubmitFileBean> files, ListResponseHandler<T> responseHandler) {
        // The list of files is sent as a multipart POST.
        NetRequest netRequest = HttpRequests.postMultipartAuthRequest(fileUploadApi.buildSchoolUrl("list"), files);

        executeListRequest(netRequest, responseHandler);
    }


}
