/*
 * Relays device-binding requests from DeviceApi to a single listener that receives Boolean
 * results. addDevice and checkDevice share that listener, and their callbacks reach it with the
 * same signature. Each relay reads the listener when the callback fires, so setting it later, or
 * to null, also affects requests already in flight.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.net.profile.DeviceApi;

public class EmailPresenter {
    /**
     * Shared by both requests; when it is null, every callback is dropped.
     */
    private ObjectResponseHandler<Boolean> listener;
    private DeviceApi api;

    public EmailPresenter() {
        api = new DeviceApi();
    }

    /**
     * Returns this so a caller can write new EmailPresenter().setListener(h).checkDevice().
     */
    public EmailPresenter setListener(ObjectResponseHandler<Boolean> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * imei and sbmc go to DeviceApi.addDevice unchanged, with no null or empty check here.
     */
    public void addDevice(String imei, String sbmc) {
        api.addDevice(imei, sbmc, new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, Boolean pResult, Object userTag) {
                if (listener != null) {
                    listener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {
                if (listener != null) {
                    listener.onError(errorMsg, errorCode, exception, userTag);
                }
            }

            @Override
            public void onStart(Object userTag) {
                if (listener != null) {
                    listener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                // Base completion handling runs first, then the listener's onComplete.
                super.onComplete(userTag);
                if (listener != null) {
                    listener.onComplete(userTag);
                }
            }
        });
    }

    /**
     * Takes no id from the caller: the id is read from DeviceUtils.getUniqueId() at call time and
     * sent as the IMEI query parameter.
     */
    public void checkDevice() {

        api.checkDeviceExist(DeviceUtils.getUniqueId(), new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, Boolean pResult, Object userTag) {
                if (listener != null) {
                    listener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {
                if (listener != null) {
                    listener.onError(errorMsg, errorCode, exception, userTag);
                }
            }

            @Override
            public void onStart(Object userTag) {
                if (listener != null) {
                    listener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                super.onComplete(userTag);
                if (listener != null) {
                    listener.onComplete(userTag);
                }
            }
        });
    }
}
