/*
 * Fetches the switch configuration through PrivacyApi and passes the outcome on to a single
 * caller-supplied handler. Call setCallback before loadSwitches or loadSwitchesWithFlag; both wrap
 * the stored callback in a new ObjectResponseHandler typed to SystemSwitch, whose onFinish,
 * onError and onSuccess pass their arguments through unchanged only when a callback is set. The
 * field is read when a result arrives, not when the load starts, so replacing the callback, or
 * setting it to null, before then changes who hears the outcome.
 */
package com.pelnevel.android.lyyd.base.globalinfo.systemswitch;

import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.globalinfo.privacy.PrivacyApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public class SystemSwitchRepository {
    /**
     * Only one listener is held, and a second setCallback replaces the first.
     */
    private ObjectResponseHandler<SystemSwitch> callback;
    private PrivacyApi httpClient;

    /**
     * Each repository creates its own PrivacyApi instance here.
     */
    public SystemSwitchRepository() {
        httpClient = new PrivacyApi();
    }

    public void loadSwitches() {
        httpClient.getInfo(new ObjectResponseHandler<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onFinish(Object obj) {
                if (callback != null) {
                    callback.onFinish(obj);
                }
            }

            @Override
            public void onError(String logtype, String errcode, String errmsg, Object requestTag) {
                if (callback != null) {
                    callback.onError(logtype, errcode, errmsg, requestTag);
                }
            }

            @Override
            public void onSuccess(String logType, String errcode, String msg,
                                  SystemSwitch systemSwitch, Object requestTag) {
                if (callback != null) {
                    callback.onSuccess(logType, errcode, msg, systemSwitch, requestTag);
                }
            }
        });
    }

    /**
     * Same forwarding as loadSwitches, but the request goes through getInfoByFlag with addDeviceId
     * passed on unchanged.
     */
    public void loadSwitchesWithFlag(boolean addDeviceId) {
        httpClient.getInfoByFlag(addDeviceId, new ObjectResponseHandler<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onFinish(Object obj) {
                if (callback != null) {
                    callback.onFinish(obj);
                }
            }

            @Override
            public void onError(String logtype, String errcode, String errmsg, Object requestTag) {
                if (callback != null) {
                    callback.onError(logtype, errcode, errmsg, requestTag);
                }
            }

            @Override
            public void onSuccess(String logType, String errcode, String msg,
                                  SystemSwitch systemSwitch, Object requestTag) {
                if (callback != null) {
                    callback.onSuccess(logType, errcode, msg, systemSwitch, requestTag);
                }

            }
        });
    }

    /**
     * Returns this so that setting the callback and starting a load can be chained, as in new
     * SystemSwitchRepository().setCallback(h).loadSwitches().
     */
    public SystemSwitchRepository setCallback(ObjectResponseHandler<SystemSwitch> callback) {
        this.callback = callback;
        return this;
    }
}
