package com.pelnevel.android.lyyd.report.baseapp.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.PhotoPickerIntent;

import java.io.File;

/**
 * 选图、拍照、裁剪的 Intent
 */
public class PhotoPickerIntents {

    /**
     * 选图页，最多选 maxCount 张
     */
    public static Intent createPickIntent(Context context, int maxCount) {
        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.setMaxCount(maxCount);
        return intent;
    }

    /**
     * 系统相册选一张图
     */
    public static Intent createGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 拍照，照片写到 outputPath
     */
    public static Intent createCameraIntent(Context context, String outputPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        return intent;
    }

    /**
     * 把 sourcePath 的图片裁剪为 width x height，写到 outputPath
     */
    public static Intent createCropIntent(Context context, String sourcePath, String outputPath, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
