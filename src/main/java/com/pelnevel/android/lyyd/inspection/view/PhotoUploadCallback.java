/*
 * Takes the result of uploading the local photos, adds the returned ids to the activity's
 * remotePhotoIds and sends the record edit with all ids joined by commas.
 * AfterUploadSubmitCallback handles the result of that edit.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.Arrays;

import org.json.JSONObject;

class PhotoUploadCallback extends ResultAdapter<String> {
    final PhotoUploadTask task;

    PhotoUploadCallback(PhotoUploadTask task, Class a) {
        super(a);
        this.task = task;
    }

    @Override
    public void onError(String code, String msg, String extra, Object obj) {
        // On upload failure the user is asked to retry and showSchedule is called; no edit is
        // sent.
        task. activity.showMessage("图片上传失败,请重试");
       task. activity.showSchedule();
    }

    @Override
    public void onSuccess(String code, String msg, String extra, String data,
                           Object obj) {
        String error = "";
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                // uuid holds the new ids, either one id or several separated by commas.
                String detail_id = json.optString("uuid", "");
                // With empty data or an empty uuid, nothing more is sent.
                if (!TextUtils.isEmpty(detail_id)) {
                    // 上传图片成功得到指定的uuid（记录的照片media id）
                    if (detail_id.contains(",")) {// 同时上传了多张
                        // For example, a uuid of a,b added after an existing net-1 makes the edit
                        // send net-1,a,b.
                        String[] photoIds = detail_id.split(",");
                        task. activity.remotePhotoIds.addAll(Arrays.asList(photoIds));
                    } else {// 只上传了一个图片
                        task. activity.remotePhotoIds.add(detail_id);
                    }
                    // 图片上传成功，提交编辑
                    // 远程id以逗号分隔
                    String detailIds = StringUtils.join(task. activity.remotePhotoIds, ",");
                   task. activity.recordApi.editCheckDetail(task.activity.contentEditText.getText().toString(),
                            detailIds, task.totalStars, task.cleanStars, task.briefStars, task.electStars,
                            task.activity.recordDetailId, new AfterUploadSubmitCallback(this,String.class));
                }

            }
        } catch (Exception e) {
            // A JSON parse failure is only logged, and no edit request follows it.
            error = e.toString();
            LogUtil.d(PhotoUploadCallback.class, "图片上传失败" + error);
        }

    }
}
