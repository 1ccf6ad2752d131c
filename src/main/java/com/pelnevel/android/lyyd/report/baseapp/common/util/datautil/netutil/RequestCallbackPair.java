/*
 * Bundles a request with the response handler that should receive its result, in public mutable
 * fields set by the constructor.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.BaseResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;

public class RequestCallbackPair {
    public RequestCallbackPair(NetRequest request, BaseResponseHandler handler) {
        this.request = request;
        this.callback = handler;
    }
    public NetRequest request;
    public BaseResponseHandler callback;
}
