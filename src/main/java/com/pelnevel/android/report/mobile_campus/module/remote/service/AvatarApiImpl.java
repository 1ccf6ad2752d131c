/*
 * Uploads the user's avatar as an authenticated multipart POST. The POST carries an optional image
 * file under the key "pic" and a "defaultIcon" form value. uploadAvatar compresses a non-empty
 * image path on a new thread and uploads the compressed copy, while an empty path is sent at once
 * with no file part. syncAvatarToLy first asks AppApi for the "syncUserInfoToLy" value and lets
 * AvatarUploadCallback decide whether to call uploadAvatarDirect, which adds the current user's
 * school id as the "xxdm" header. The outcome of each upload reaches the caller through the given
 * handler via executeObjectRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.remote.service;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.report.mobile_campus.module.net.profile.AppApi;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;
import com.pelnevel.android.report.mobile_campus.module.remote.UserUrls;

import java.io.File;
import java.util.ArrayList;

public class AvatarApiImpl extends BaseNetRequest implements AvatarApi
{
    /**
     * Builds the upload URL from UserUrls.updateAvatarPath; only uploadLocalAvatar uses it.
     */
    private UserUrls avatarApi = new UserUrls();

    private void uploadLocalAvatar(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity> resultHandler)
    {
        ArrayList<SubmitFileBean> lstAvatars = new ArrayList<>();
        // With an empty path the file list stays empty, so the request carries only the
        // defaultIcon value.
        if (!TextUtils.isEmpty(imgPath)) {
            SubmitFileBean bean = new SubmitFileBean();
            bean.setFilePath(imgPath);
            // The part's file name is the last path segment, e.g. "/x/y/a.jpg" gives "a.jpg"; if
            // that lookup throws, "pic.png" is used instead.
            try {
                bean.setFileName(new File(imgPath).getName());
            }
            catch (Exception e) {
                bean.setFileName("pic.png");
            }
            bean.setKeyName("pic");
            lstAvatars.add(bean);
        }

        NetRequest netRequest = HttpRequests.postMultipartAuthRequest(avatarApi.getUrl(UserUrls.updateAvatarPath), lstAvatars);
        // A null icon id is sent as an empty string, so the parameter is always present.
        netRequest.params.put("defaultIcon", (iconId == null) ? "" : iconId);
        executeObjectRequest(netRequest, resultHandler);
    }

    @Override
    public void uploadAvatar(final String iconId, final String imgPath, final ObjectResponseHandler<AvatarEntity> resultHandler)
    {
        // There is nothing to compress, so the request is built on the calling thread.
        if (TextUtils.isEmpty(imgPath)) {
            uploadLocalAvatar(iconId, imgPath, resultHandler);
        }
        else {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The uploaded file is the compressed copy written under
                    // StoragePaths.imageDir, not the original path.
                    uploadLocalAvatar(iconId, ImageUtils.compressImageToPath(imgPath, StoragePaths.imageDir), resultHandler);
                }
            }).start();
        }
    }

    /**
     * Builds the same request as uploadLocalAvatar but posts to a fixed path on the release server
     * URL; AvatarUploadCallback and Retry call it.
     */
    final void uploadAvatarDirect(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity> resultHandler)
    {
        ArrayList<SubmitFileBean> lstAvatars = new ArrayList<>();
        if (!TextUtils.isEmpty(imgPath)) {
            SubmitFileBean bean = new SubmitFileBean();
            bean.setFilePath(imgPath);
            try {
                bean.setFileName(new File(imgPath).getName());
            }
            catch (Exception e) {
                bean.setFileName("pic.png");
            }
            bean.setKeyName("pic");
            lstAvatars.add(bean);
        }

        NetRequest netRequest = HttpRequests.postMultipartAuthRequest(ServerUrls.getLianyiReleaseUrl() +
                "/mobileapi/campus/user/updateAvatar", lstAvatars);
        netRequest.params.put("defaultIcon", (iconId == null) ? "" : iconId);
        // Requires a logged-in user: getCurrentUser() must return non-null, or this line throws
        // before the request is sent.
        netRequest.headers.put("xxdm", UserSession.getCurrentUser().getSchoolId());

        executeObjectRequest(netRequest, resultHandler);
    }

    @Override
    public void syncAvatarToLy(String iconId, String imgPath, ObjectResponseHandler<AvatarEntity> resultHandler)
    {
        new AppApi().getValues("syncUserInfoToLy", new AvatarUploadCallback(this, String.class, imgPath, iconId, resultHandler));
    }
}
