/*
 * Gives ObjectResponseHandler empty success, error and completion callbacks, so a subclass
 * overrides only the ones it needs; being abstract, it is usable only through a subclass.
 */
package com.pelnevel.android.lyyd.timetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public abstract class BaseCallback<T> extends ObjectResponseHandler<T> {

    public BaseCallback(Class<T> cls) {
        super(cls);
    }

    @Override
    public void onSuccess(String url, String message, String code, T result, Object data) {
    }

    @Override
    public void onError(String url, String code, String message, Object data) {
    }

    @Override
    public void onComplete(Object data) {
    }
}
