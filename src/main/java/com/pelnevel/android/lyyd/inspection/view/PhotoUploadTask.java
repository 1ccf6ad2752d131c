/*
 * Background job for a comment submit whose photos changed. It reads the remote ids and local
 * paths that submitCommentWithPhotos prepared on the activity, together with star strings captured
 * at submit time. With no local paths it sends the edit at once through SubmitCallback; otherwise
 * it compresses and uploads the local photos, and PhotoUploadCallback sends the edit after the
 * upload.
 */
package com.pelnevel.android.lyyd.inspection.view;

import com.pelnevel.android.lyyd.report.baseapp.storage.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

class PhotoUploadTask implements Runnable {
    /**
     * Star values as strings, read from the views before the thread started.
     */
    final String totalStars;
    final String cleanStars;
    final String briefStars;
    final String electStars;
    final AddRecordActivity activity;

    PhotoUploadTask(AddRecordActivity activity, String totalStars, String cleanStars, String briefStars, String electStars) {
        this.activity = activity;
        this.totalStars = totalStars;
        this.cleanStars = cleanStars;
        this.briefStars = briefStars;
        this.electStars = electStars;
    }

    @Override
    public void run() {
        /**
         * 若无local图片需要上传，则不需要调用有上传的接口，减少不必要的上传动作
         */
        if (activity.localPhotoPaths == null || activity.localPhotoPaths.isEmpty()) {
            // 远程id以逗号分隔
            String detailIds = StringUtils.join(activity.remotePhotoIds, ",");
            // The edit uses the remote ids joined by commas; for example, net-1 and net-2 give
            // net-1,net-2.
            activity.recordApi.editCheckDetail(activity.contentEditText.getText().toString(),
                    detailIds, totalStars, cleanStars, briefStars,electStars,
                    activity.recordDetailId,new SubmitCallback(this,String.class));
        } else {//有本地图
            //图片压缩
            ArrayList<String> compressedPaths = new ArrayList<String>();
            for (int i = 0; i < activity.localPhotoPaths.size(); i++) {
                // Each local photo is compressed into StoragePaths.imageDir, and the compressed
                // paths keep the order of localPhotoPaths.
                compressedPaths.add(ImageUtils.compressImageToPath(activity.localPhotoPaths.get(i), StoragePaths.imageDir));
            }
            //组装SubmitFileBean
            activity.submitFiles.clear();
            for (int i = 0; i < compressedPaths.size(); i++) {
                String item = compressedPaths.get(i);
                File file = new File(item);
                SubmitFileBean sfBean = new SubmitFileBean();
                sfBean.setFilePath(item);
                sfBean.setFileName(file.getName());
                // Keys run pic1, pic2 and so on in that order.
                sfBean.setKeyName("pic" + (i + 1));
                activity.submitFiles.add(sfBean);
            }
            // The upload result goes to PhotoUploadCallback, which adds the new ids and then sends
            // the edit.
            activity.recordApi.uploadCheckFiles(activity.submitFiles, new PhotoUploadCallback(this,String.class));
        }
    }
}
