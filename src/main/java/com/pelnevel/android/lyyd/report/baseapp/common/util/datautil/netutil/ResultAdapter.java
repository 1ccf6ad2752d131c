/*
 * Lets ObjectResponseHandler subclasses implement only success handling: onError and onComplete
 * are empty, so failures are ignored unless overridden.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

public abstract class ResultAdapter<T> extends ObjectResponseHandler<T> {

    public ResultAdapter(Class<T> dataClass) {
        super(dataClass);
    }

    @Override
    public void onError(String code, String msg, String responseResult, Object tag) {

    }

    @Override
    public void onComplete(Object tag) {

    }
}
