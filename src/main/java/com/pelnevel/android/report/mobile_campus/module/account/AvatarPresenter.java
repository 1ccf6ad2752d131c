/*
 * Wraps AvatarApi for one screen, with the listener as its only shared state, read each time a
 * callback fires. setListener returns this so it can be chained after construction, and
 * clearListener drops the listener so responses arriving later go nowhere. uploadAvatar sends the
 * same icon id and image path to two endpoints, one after the other.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.remote.service.AvatarApi;
import com.pelnevel.android.report.mobile_campus.module.remote.service.AvatarApiImpl;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;

/**
 * Uploads an avatar through two calls, of which only the first reaches the listener.
 */
public class AvatarPresenter {
    /**
     * Null until setListener is called, and null again after clearListener; every relay checks it,
     * so a null listener simply swallows the event.
     */
    private ObjectResponseHandler<AvatarEntity> listener;
    private AvatarApi api;

    public AvatarPresenter() {
        // Each presenter builds its own AvatarApiImpl once and reuses it for every upload.
        api = new AvatarApiImpl();
    }

    public AvatarPresenter setListener(ObjectResponseHandler<AvatarEntity> listener) {
        this.listener = listener;
        return this;
    }

    public void clearListener() {
        setListener(null);
    }

    /**
     * The sync request is issued as soon as api.uploadAvatar returns; whether the two requests
     * overlap depends on AvatarApiImpl. The activity argument is not passed to either call.
     */
    public void uploadAvatar(Activity activity, String iconId, String imgPath) {

        api.uploadAvatar(iconId, imgPath, new ObjectResponseHandler<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, AvatarEntity pResult, Object userTag) {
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
                // The base handler's onComplete runs before the listener hears of completion.
                super.onComplete(userTag);
                if (listener != null) {
                    listener.onComplete(userTag);
                }
            }
        });

        // Takes the same icon id and path as the upload. Its onSuccess, onError and onStart bodies
        // are empty, so its result and errors are dropped and only the base onComplete still runs.
        api.syncAvatarToLy(iconId, imgPath, new ObjectResponseHandler<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onSuccess(String pMsg, String errorCode, String exception, AvatarEntity pResult, Object userTag) {
            }

            @Override
            public void onError(String errorMsg, String errorCode, String exception, Object userTag) {

            }

            @Override
            public void onStart(Object userTag) {

            }

            @Override
            public void onComplete(Object userTag) {
                super.onComplete(userTag);
            }
        });
    }
}
