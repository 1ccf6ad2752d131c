/*
 * Sends both key-exchange calls through BaseNetRequest to the same AsymKeyUrl endpoint. They
 * differ only in HTTP method and the Asym-Key header: a GET with "public" for the public key, and
 * a POST with "private" carrying the payload.
 */
package com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.AsymKeyUrl;

import java.util.HashMap;

public class AsymKeyRequest extends BaseNetRequest implements AsymKeyApi {

    @Override
    public void fetchPublicKey(ObjectResponseHandler<String> handler) {
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Asym-Key", "public");
        executeObjectRequest(HttpRequests.getRequest(headerParams, AsymKeyUrl.getAsymKeyUrl()), handler);
    }

    @Override
    public void submitAesKey(String paramStr, ObjectResponseHandler<String> handler) {
        HashMap<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Asym-Key", "private");
        // paramStr is the already encrypted payload built by CacheManager.updateRandomKey.
        executeObjectRequest(HttpRequests.postContentRequest(headerParams, AsymKeyUrl.getAsymKeyUrl(), paramStr), handler);
    }
}
