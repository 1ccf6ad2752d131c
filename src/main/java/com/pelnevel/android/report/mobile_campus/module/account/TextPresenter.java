/*
 * Binds a mobile number through MobileBindService and relays every callback to one listener, which
 * receives the server's answer as a plain String. setListener returns this so it can be chained
 * after construction.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.remote.service.MobileBindService;
import com.pelnevel.android.report.mobile_campus.module.remote.service.MobileBindServiceImpl;

public class TextPresenter {
    /**
     * Typed for String results; when it is null, every callback is dropped.
     */
    private ObjectResponseHandler<String> listener;
    private MobileBindService api;

    public TextPresenter() {
        // MobileBindServiceImpl is created once per presenter and reused for every bindMobile
        // call.
        api = new MobileBindServiceImpl();
    }

    /**
     * The listener is read when each callback fires, so setListener may be called after bindMobile.
     */
    public void bindMobile(String mobile ) {
        // The number is passed on as given; no null or empty check is made here.
        api.bindMobile(mobile,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object userTag) {
                if (listener != null) {
                    listener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                // super.onComplete runs before the listener's onComplete.
                super.onComplete(userTag);
                if (listener != null) {
                    listener.onComplete(userTag);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {
                if (listener != null) {
                    listener.onError(errorMsg, errorCode, exception, userTag);
                }
            }

            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, String pResult, Object userTag) {
                if (listener != null) {
                    listener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }
        });

    }

    public TextPresenter setListener(ObjectResponseHandler<String> listener) {
        this.listener = listener;
        return this;
    }

}
