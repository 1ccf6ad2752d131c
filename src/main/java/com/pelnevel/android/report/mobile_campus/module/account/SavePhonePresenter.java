/*
 * Forwards a save-email request to EmailApi and relays its start, completion, error and success
 * callbacks to one listener. That listener is typed for SavePhoneResult, the same result type
 * PhonePresenter uses for its save, so a handler of that type fits either presenter.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.net.profile.EmailApi;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

public class SavePhonePresenter {
    /**
     * May be null; each callback checks it at the moment it fires.
     */
    private ObjectResponseHandler<SavePhoneResult> listener;
    private EmailApi api;

    public SavePhonePresenter() {
        api = new EmailApi();
    }

    public SavePhonePresenter setListener(ObjectResponseHandler<SavePhoneResult> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * userId, userType and emailUrl are passed to EmailApi.saveEmail as given; the presenter adds
     * nothing and validates nothing.
     */
    public void saveEmail(String userId, String userType, String emailUrl) {
        api.saveEmail(userId, userType, emailUrl, new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onStart(Object userTag) {
                if (listener != null) {
                    listener.onStart(userTag);
                }
            }

            @Override
            public void onComplete(Object userTag) {
                // The base handler's onComplete runs before the listener's.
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
            public void onSuccess(String pMsg, String errorCode, String exception, SavePhoneResult pResult, Object userTag) {
                if (listener != null) {
                    listener.onSuccess(pMsg, errorCode, exception, pResult, userTag);
                }
            }
        });
    }
}
