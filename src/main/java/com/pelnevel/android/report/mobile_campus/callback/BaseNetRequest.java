/*
 * Abstract list-response handler whose finish and error callbacks do nothing, so subclasses
 * override only what they need; tClass passes straight to ListResponseHandler.
 */
package com.pelnevel.android.report.mobile_campus.callback;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

public  abstract class  BaseNetRequest<T> extends ListResponseHandler<T> {

    public BaseNetRequest(Class<T> tClass)  {
        super(tClass);
    }

    @Override
    public void onFinish(Object obj) {

    }

    @Override
    public void onError(String errorCode, String errorMsg, String commandTag, Object tag) {

    }

}
