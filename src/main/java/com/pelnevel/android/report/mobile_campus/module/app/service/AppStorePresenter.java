/*
 * Loads one app-store record through SingleAppStoreModel and forwards start, finish, error and
 * success to a callback set first with setStoreCallback. The adapter checks the field when each
 * event arrives, so a null callback drops the events.
 */
package com.pelnevel.android.report.mobile_campus.module.app.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.app.entity.SingleAppStore;
import com.pelnevel.android.report.mobile_campus.module.app.model.SingleAppStoreModel;

public class AppStorePresenter {
    private SingleAppStoreModel storeModel = new SingleAppStoreModel();
    private ObjectResponseHandler<SingleAppStore> storeCallback;

    /**
     * Returns this so the call can be chained before loadStore.
     */
    public AppStorePresenter setStoreCallback(ObjectResponseHandler<SingleAppStore> storeCallback) {
        this.storeCallback = storeCallback;
        return this;
    }

    /**
     * Both ids go to the model unchanged, and the success value arrives typed as SingleAppStore,
     * which is forwarded as received.
     */
    public void loadStore(String appId, String schoolId) {
        // Unlike the adapter in BannerAppPresenter.loadApps, onFinish here does not run the base
        // handler's onFinish.
        ObjectResponseHandler<SingleAppStore> objectResponseHandler = new ObjectResponseHandler<SingleAppStore>(SingleAppStore.class) {
            @Override
            public void onStart(Object token) {
                if (storeCallback != null) {
                    storeCallback.onStart(token);
                }
            }

            @Override
            public void onFinish(Object token) {
                if (storeCallback != null) {
                    storeCallback.onFinish(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (storeCallback != null) {
                    storeCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, SingleAppStore store, Object token) {
                if (storeCallback != null) {
                    storeCallback.onSuccess(code, msg, extra, store, token);
                }
            }
        };
        storeModel.getSingleAppStore(appId, schoolId, objectResponseHandler);
    }
}
