/*
 * Sends like and unlike requests. Each method packs its two arguments into a small map, serializes
 * the map to JSON and posts it as an authenticated request to the matching PraiseApi URL. The
 * response goes to the caller's handler through the inherited executeObjectRequest.
 */
package com.pelnevel.android.lyyd.student_report.praise.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.praise.PraiseApi;

import java.util.HashMap;
import java.util.Map;

public class PraiseServiceImpl extends BaseNetRequest implements PraiseService {

    private PraiseApi praiseApi = new PraiseApi();

    @Override
    public void praise(String praiseType, String bjr, ObjectResponseHandler<TypeInfo> handler) {

        Map<String, Object> map = new HashMap<String, Object>();
        // The type goes under the "broder" key and bjr under "time". String concatenation turns a
        // null argument into the text "null" instead of leaving the key out.
        map.put("broder",""+praiseType);
        map.put("time",""+bjr);
        executeObjectRequest(HttpRequests.postContentAuthRequest(praiseApi.getPraiseUrl(PraiseApi.praisePath), JsonUtils.object2JsonString(map)), handler);
    }

    @Override
    public void cancelPraise(String praiseType, String bjr, ObjectResponseHandler<TypeInfo> handler) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("broder",""+praiseType);
        map.put("time",""+bjr);
        executeObjectRequest(HttpRequests.postContentAuthRequest(praiseApi.getPraiseUrl(PraiseApi.cancelPraisePath), JsonUtils.object2JsonString(map)), handler);
    }
}
