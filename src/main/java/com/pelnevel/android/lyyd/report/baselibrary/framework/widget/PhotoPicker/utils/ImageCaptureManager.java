/*
 * Builds camera capture intents that write to a timestamped JPEG file, and remembers that file's
 * path so galleryAddPic can later ask the media scanner to index it. The directory comes from the
 * static imageDir shared by all instances, or from the app's external files directory when
 * imageDir is unset. getTakePictureIntent must run before galleryAddPic, since it is the only
 * place the path is set.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 调用相机拍照：照片存到图片目录，拍完后通知相册
 */
public class ImageCaptureManager {
    /**
     * Static, so a directory set once applies to every instance.
     */
    private static String imageDir;
    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    public static void setImageDir(String dir) {
        imageDir = dir;
    }

    public Intent getTakePictureIntent(Context context) throws IOException {
        File dir = FileUtils.makeDirectory(imageDir != null ? imageDir : context.getExternalFilesDir(null).getAbsolutePath());
        // Overwritten on each call, so only the most recent path is scanned later. The name is
        // "IMG_" plus the current milliseconds plus ".jpg".
        currentPhotoPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileIntentUtil.getOutputUri(intent, currentPhotoPath));
        return intent;
    }

    /**
     * Both aliases delegate unchanged to getTakePictureIntent.
     */
    public Intent createCaptureIntent(Context context) throws IOException {
        return getTakePictureIntent(context);
    }

    public Intent getCaptureIntent(Context context) throws IOException {
        return getTakePictureIntent(context);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void onPhotoCaptured() {
        galleryAddPic();
    }

    /**
     * 把拍好的照片加入系统相册
     */
    public void galleryAddPic() {
        // Does nothing if no capture intent has been built yet.
        if (currentPhotoPath != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentPhotoPath))));
        }
    }
}
