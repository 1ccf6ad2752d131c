/*
 * Compresses the callback's image into StoragePaths.imageDir and uploads the result through
 * uploadAvatarDirect with the callback's icon and handler; AvatarUploadCallback runs it on a new
 * thread so compression happens off the callback's thread.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;

class Retry implements Runnable
{
    final AvatarUploadCallback callback;

    Retry(AvatarUploadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.outer.uploadAvatarDirect(callback.defaultIcon, ImageUtils.compressImageToPath(callback.imagePath, StoragePaths.imageDir),
                this.callback.resultHandler);
    }
}
