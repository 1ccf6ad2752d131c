/*
 * Handles the "syncUserInfoToLy" lookup made by AvatarApiImpl.syncAvatarToLy. When the returned
 * info is "1", it uploads the avatar through uploadAvatarDirect, compressing first on a Retry
 * thread if an image path was given. Any other info, and any error, goes to the caller's onError.
 * onStart is left empty, so the caller sees no start event from this stage.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

class AvatarUploadCallback extends ObjectResponseHandler<String>
{
    final AvatarApiImpl outer;
    final String imagePath;
    final String defaultIcon;
    final ObjectResponseHandler resultHandler;

    AvatarUploadCallback(AvatarApiImpl outer, Class entityClass, String imagePath, String defaultIcon, ObjectResponseHandler resultHandler)
    {
        super(entityClass);
        this.outer = outer;
        this.imagePath = imagePath;
        this.defaultIcon = defaultIcon;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onFinish(Object ext)
    {
        super.onFinish(ext);
    }

    @Override
    public void onStart(Object ext)
    {
    }

    @Override
    public void onSuccess(String errid, String msg, String info, String entity, Object ext)
    {
        // A null info fails this check and is reported as an error.
        if ("1".equals(info)) {
            if (TextUtils.isEmpty(imagePath)) {
                outer.uploadAvatarDirect(defaultIcon, imagePath, resultHandler);
            }
            else {
                new Thread(new Retry(this)).start();
            }
        }
        else {
            resultHandler.onError(errid, msg, info, ext);
        }
    }

    @Override
    public void onError(String errid, String msg, String info, Object ext)
    {
        resultHandler.onError(errid, msg, info, ext);
    }
}
