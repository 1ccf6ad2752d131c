/*
 * Requests a list of Ratepaying records through DetailApi and relays the response to a single
 * listener. The anonymous handler reads ratepayingCallback at each event, so calling clearCallback
 * while a request is still running makes the remaining events go nowhere.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;
import com.pelnevel.android.report.mobile_campus.module.net.profile.DetailApi;

import java.util.ArrayList;

/**
 * Ratepaying数据请求管理器。
 */
public class RatepayingController {

    private DetailApi repository;
    // 请求回调接口。
    private ListResponseHandler<Ratepaying> ratepayingCallback;

    public RatepayingController() {
        this.repository = new DetailApi();
    }

    /**
     * 向服务器请求Ratepaying数据。
     */
    public void requestRatepaying() {
        // The response is parsed as a list of Ratepaying and handed to the listener as an
        // ArrayList in onSuccess.
        repository.getDetail(new ListResponseHandler<Ratepaying>(Ratepaying.class) {
            @Override
            public void onStart(Object o) {
                if (ratepayingCallback != null) ratepayingCallback.onStart(o);
            }

            @Override
            public void onFinish(Object o) {
                // Base onFinish runs first; the other hooks skip the base class.
                super.onFinish(o);
                if (ratepayingCallback != null) ratepayingCallback.onFinish(o);
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (ratepayingCallback != null) ratepayingCallback.onError(s, s1, s2, o);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<Ratepaying> ratepayings, Object o) {
                if (ratepayingCallback != null) ratepayingCallback.onSuccess(s, s1, s2, ratepayings, o);
            }
        });
    }

    /**
     * Equivalent to setRatepayingCallback(null); later requests still run but report to no one.
     */
    public void clearCallback(){
        this.setRatepayingCallback(null);
    }

    public RatepayingController setRatepayingCallback(ListResponseHandler<Ratepaying> ratepayingCallback) {
        this.ratepayingCallback = ratepayingCallback;
        return this;
    }
}
