/*
 * Sends a content string for an organization id through EmcMessageApi.sendEmcMessageContent and
 * relays start, success, error and finish to a single String listener, when one is set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.api.EmcMessageApi;

/**
 * Emc All String Interface
 *
 */
public class StringPairRequest {
    private EmcMessageApi pairService = new EmcMessageApi();
    /**
     * Read at each event rather than captured at call time, so replacing it redirects a reply
     * still pending; null drops every event.
     */
    private ObjectResponseHandler<String> stringCallback;

    /**
     * orgId and content go to the API untouched, in that order; both are Strings, so swapping them
     * would still compile.
     */
    public void loadPair(String orgId, String content) {
        pairService.sendEmcMessageContent(orgId, content, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (stringCallback != null)
                    stringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (stringCallback != null)
                    stringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (stringCallback != null)
                    stringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (stringCallback != null)
                    stringCallback.onStart(resp);
            }
        });
    }

    /**
     * Returns this for chaining, as in new
     * StringPairRequest().setStringCallback(cb).loadPair(orgId, content).
     */
    public StringPairRequest setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

}
