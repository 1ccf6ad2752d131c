/*
 * Sends scanned QR content to the server's scan endpoints, with each request going through
 * ScanUrls on the school server and carrying auth. The access-gate and BPM calls POST a one-key
 * JSON body. The index calls send GET query parameters instead. Every result goes to the caller's
 * handler through executeObjectRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.remote;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanUnifyRouteBean;

import java.util.HashMap;

public class ScanService extends BaseNetRequest {

    /**
     * Created once per service, and every method resolves paths through it, e.g. "accessGate"
     * becomes a school-server URL under the api/scan segments.
     */
    private ScanUrls scanUrls = new ScanUrls();

    public void requestAccessGate(String url, ObjectResponseHandler<ScanURL> objectResponseHandler) {
        // A raw map keeps the JSON body to a single field: {"url": <url>}. requestBpm does the
        // same under the key "bpmUrl".
        HashMap hashMap = new HashMap();
        hashMap.put("url", url);
        executeObjectRequest(HttpRequests.postContentAuthRequest(scanUrls.getUrl("accessGate"),
                JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
    }

    public void requestBpm(String bpmUrl, ObjectResponseHandler<ScanURL> objectResponseHandler) {
        HashMap hashMap = new HashMap();
        hashMap.put("bpmUrl", bpmUrl);
        executeObjectRequest(HttpRequests.postContentAuthRequest(scanUrls.getUrl("bpm"),
                JsonUtils.object2JsonString(hashMap)), objectResponseHandler);
    }

    /**
     * Same "index" path as requestIndexWithLocation, but it sends only the url parameter and
     * delivers the response as a String.
     */
    public void requestIndex(String url, ObjectResponseHandler<String> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scanUrls.getUrl("index"));
        netRequest.params.put("url", url);
        executeObjectRequest(netRequest, objectResponseHandler);
    }

    /**
     * Uses the "v2/index" path and sends the content under "qrCodeContent" rather than "url". The
     * response is parsed as ScanUnifyRouteBean instead of a String.
     */
    public void requestV2Index(String url, ObjectResponseHandler<ScanUnifyRouteBean> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scanUrls.getUrl("v2/index"));
        netRequest.params.put("qrCodeContent", url);
        executeObjectRequest(netRequest, objectResponseHandler);
    }

    /**
     * Coordinates go through as the caller's strings, unchanged, and are added next to url on the
     * same GET request.
     */
    public void requestIndexWithLocation(String url, String longitude, String latitude,
                                         ObjectResponseHandler<String> objectResponseHandler) {
        NetRequest netRequest = HttpRequests.getAuthRequest(scanUrls.getUrl("index"));
        netRequest.params.put("url", url);
        netRequest.params.put("longitude", longitude);
        netRequest.params.put("latitude", latitude);
        executeObjectRequest(netRequest, objectResponseHandler);
    }

}
