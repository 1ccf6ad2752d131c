/*
 * Runs two phone requests through PhoneApi, each with its own listener. queryPhoneStatus reports a
 * PhoneStatus to statusListener, and savePhone reports a SavePhoneResult to saveListener. Because
 * the listeners are separate, a status query and a save can be in flight together without their
 * callbacks mixing. Both listeners are read when a callback fires, so clearListeners silences any
 * request still running.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.net.profile.PhoneApi;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

public class PhonePresenter {
    /**
     * Receives only queryPhoneStatus callbacks; when it is null, they are dropped.
     */
    private ObjectResponseHandler<PhoneStatus> statusListener;
    /**
     * Receives only savePhone callbacks; when it is null, they are dropped.
     */
    private ObjectResponseHandler<SavePhoneResult> saveListener;
    private PhoneApi api;

    public PhonePresenter() {
        api = new PhoneApi();
    }

    /**
     * Nulls both listeners in one call, so responses arriving afterwards reach no one.
     */
    public void clearListeners(){
        setStatusListener(null);
        setSaveListener(null);
    }
    public PhonePresenter setStatusListener(ObjectResponseHandler<PhoneStatus> listener) {
        this.statusListener = listener;
        return this;
    }

    public PhonePresenter setSaveListener(ObjectResponseHandler<SavePhoneResult> saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    /**
     * code and type go straight to PhoneApi.queryBindPhoneStatus; savePhone takes the same pair.
     */
    public void queryPhoneStatus(String code, String type ) {
        api.queryBindPhoneStatus(code,type,new ObjectResponseHandler<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onStart(Object userTag) {
                if (statusListener != null) {
                    statusListener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                // Base onComplete runs first, then the listener's, the same order every presenter
                // here uses.
                super.onComplete(userTag);
                if (statusListener != null) {
                    statusListener.onComplete(userTag);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {
                if (statusListener != null) {
                    statusListener.onError(errorMsg, errorCode, exception, userTag);
                }
            }

            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, PhoneStatus pResult, Object userTag) {
                if (statusListener != null) {
                    statusListener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }
        });

    }
    /**
     * Takes the same code and type as queryPhoneStatus, plus the phone number to store, all passed
     * through unchecked.
     */
    public void savePhone(String code, String type, String phone) {
        api.savePhone(code,type,phone,new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onStart(Object userTag) {
                if (saveListener != null) {
                    saveListener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                super.onComplete(userTag);
                if (saveListener != null) {
                    saveListener.onComplete(userTag);
                }
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {
                if (saveListener != null) {
                    saveListener.onError(errorMsg, errorCode, exception, userTag);
                }
            }

            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, SavePhoneResult pResult, Object userTag) {
                if (saveListener != null) {
                    saveListener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }
        });

    }
}
