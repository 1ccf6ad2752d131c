/*
 * Starts media-picker flows for camera capture, image, video and audio selection, and supplies the
 * picker with Glide for image display, Luban for compression, uCrop for cropping and editing, and
 * CameraX for capture. Each public entry point builds a PictureSelector request and forwards the
 * result to an AlbumResultListener with a fixed request code: 8001 for the camera, 8002 for
 * images, 8004 for video and 8006 for audio. A cancel sends the same code with a null list. The
 * nested engine classes run only when the picker calls them during selection. Cropping and editing
 * both take their settings from createCropOptions, and camera output goes to a "Sandbox" folder
 * under the app's external files directory.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Has only static entry points and private engine classes. Results never come back as return
 * values; they arrive later through the listener that was passed in, once the picker finishes or
 * is cancelled.
 */
public class AlbumUtils {

    /**
     * 创建UCrop配置选项
     *
     * @return 配置好的UCrop.Options对象
     */
    private static UCrop.Options createCropOptions() {
        // Builds a new Options object on each call, so a change made by one flow (such as the edit
        // listener showing the bottom controls) does not reach the options of another crop.
        UCrop.Options options = new UCrop.Options();
        // Plain cropping hides the bottom control bar, and the free-style frame lets the user drag
        // the crop box to any aspect ratio instead of a fixed one.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.isCropDragSmoothToCenter(false);
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        // The status bar and toolbar share the same grey resource, and the toolbar widgets use
        // white so that icons and the title stay readable on it. ColorUtil resolves the resource
        // ids to colour values.
        int statusColor = R.color.ps_color_grey;
        options.setStatusBarColor(ColorUtil.getColor(statusColor));
        options.setToolbarColor(ColorUtil.getColor(statusColor));
        options.setToolbarWidgetColor(ColorUtil.getColor(R.color.ps_color_white));
        return options;
    }

    /**
     * 自定义压缩类
     */
    private static class LubanCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban compresses every Uri in source and reports each one separately through call,
            // keyed by the original source string, so the picker can match every output to its
            // input.
            Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String s) {
                            // Keeps the input's extension and falls back to ".jpg" when there is
                            // no dot. For example, "IMG_7.png" has its last dot at index 5, so the
                            // name becomes "CMP_" + a generated name + ".png".
                            int suffixIndex = s.lastIndexOf(".");
                            String suffix = suffixIndex != -1 ? s.substring(suffixIndex) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + suffix;
                        }
                    })
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * 自定义裁剪类
     */
    private static class UCropFileEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Each crop gets new options with the bottom controls hidden. dataSource is passed to
            // UCrop.of so that uCrop has the list of items for multiple-crop mode.
            UCrop.Options options = createCropOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load while the Activity behind the context is finishing or
                    // destroyed, so Glide never starts a request for a screen that is already
                    // gone.
                    if (!ActivityAliveChecker.isContextAlive(context)) {
                        return;
                    }
                    // The first loadImage draws a small preview, capped at 180×180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri bmpUri, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    if (!ActivityAliveChecker.isContextAlive(context)) {
                        return;
                    }
                    // The bitmap is decoded within maxWidth × maxHeight and handed to uCrop
                    // through call. A failed load passes null, so the caller must handle a missing
                    // bitmap.
                    Glide.with(context)
                            .asBitmap()
                            .override(maxWidth, maxHeight)
                            .load(bmpUri)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            });
            // uCrop reports its result to the fragment under requestCode, which the picker then
            // uses to continue the selection.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 获取一个沙盒路径
     *
     * @param context Context
     * @return 沙盒目录路径
     */
    private static String getSandboxPath(Context context) {
        // Creates "Sandbox" under the app's external files directory if it does not exist yet. The
        // path ends with a separator, so a file name can be appended to it directly.
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 获取编辑输出用的沙盒路径
     *
     * @param context Context
     * @return 沙盒目录路径
     */
    private static String getSandboxDirectory(Context context) {
        // Builds the same directory and returns the same path string as getSandboxPath; this one
        // supplies the output folder for the edit flow.
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 自定义编辑界面
     */
    private static class UCropMediaEditListener implements OnMediaEditInterceptListener {
        /**
         * Folder where edited images are written; it comes from getSandboxDirectory.
         */
        private final String cacheDir;
        private final UCrop.Options cropOptions;

        public UCropMediaEditListener(String cacheDir, UCrop.Options cropOptions) {
            this.cacheDir = cacheDir;
            this.cropOptions = cropOptions;
        }

        @Override
        public void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
            String currentEditPath = currentLocalMedia.getAvailablePath();
            Uri inputUri = PictureMimeType.isContent(currentEditPath)
                    ? Uri.parse(currentEditPath) : Uri.fromFile(new File(currentEditPath));
            // Each edit writes a new "CROP_" + generated name + ".jpeg" file in the cache folder
            // instead of overwriting the source.
            Uri destinationUri = Uri.fromFile(new File(cacheDir, DateUtils.getCreateFileName("CROP_") + ".jpeg"));
            UCrop uCrop = UCrop.of(inputUri, destinationUri);
            // Editing shows the bottom controls that plain cropping hides. This changes the
            // options object held by this listener, so the setting stays on for every later edit
            // the same listener starts.
            cropOptions.setHideBottomControls(false);
            uCrop.withOptions(cropOptions);
            uCrop.startEdit(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 自定义相机
     */
    private static class MeOnCameraInterceptListener implements OnCameraInterceptListener {
        /**
         * Used only to find the sandbox output folder for captures.
         */
        Context context;

        public MeOnCameraInterceptListener(Context context) {
            this.context = context;
        }

        @Override
        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
            SimpleCameraX camera = SimpleCameraX.of();
            camera.setCameraMode(cameraMode);
            // Sets video recording to 25 frames per second and a bit rate of 3 × 1024 × 1024 =
            // 3,145,728.
            camera.setVideoFrameRate(25);
            camera.setVideoBitRate(3 * 1024 * 1024);
            camera.isDisplayRecordChangeTime(true);
            camera.isManualFocusCameraPreview(true);
            camera.isZoomCameraPreview(true);
            // Captured files go to the sandbox folder, which is created on first use.
            camera.setOutputPathDir(AlbumUtils.getSandboxPath(context));
            camera.setImageEngine(new CameraImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // The camera's preview loads the image at full size with no Activity check,
                    // unlike the crop engine.
                    Glide.with(context).load(url).into(imageView);
                }
            });
            camera.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 拍照功能
     *
     * @param callBack 结果回调
     */
    public static void openCamera(Context context, final AlbumResultListener callBack) {
        // Captures images only, compresses the result with Luban, and reports it under code 8001.
        // There is no crop or edit step.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new LubanCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (callBack != null) {
                            callBack.onAlbumResult(8001, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callBack != null) {
                            callBack.onAlbumResult(8001, null);
                        }
                    }
                });
    }

    /**
     * 选择图片，压缩、不支持裁剪
     *
     * @param callback 结果回调
     */
    public static void openImagePicker(Context context, int maxNum, AlbumResultListener callback) {
        // Opens the image picker with the camera tile, crop, edit and preview all turned off and
        // compression turned on. maxNum is passed through, so 0 or less becomes 1.
        openImagePickerWithOptions(context, maxNum, false, false, true, false, false, callback);
    }

    /**
     * 选择音频
     *
     * @param callback 结果回调
     */
    public static void openAudioPicker(Context context, AlbumResultListener callback) {
        // Uses a slide-up animation when the picker opens and a slide-down animation when it
        // closes. The video picker and openImagePickerWithOptions build the same style.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        // Opens an audio-only gallery limited to one selection, with no camera tile and no edit
        // listener, and reports the result under 8006.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofAudio())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .setSelectionMode(2)
                .isGif(true)
                .isPreviewImage(true)
                .setEditMediaInterceptListener(null)
                .setCropEngine(new UCropFileEngine())
                .setCompressEngine(new LubanCompressEngine())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (callback != null) {
                            callback.onAlbumResult(8006, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onAlbumResult(8006, null);
                        }
                    }
                });
    }

    /**
     * 选择视频
     *
     * @param callback 结果回调
     */
    public static void openVideoPicker(Context context, final AlbumResultListener callback) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        // Opens a video-only gallery with the same single-selection setup as the audio picker and
        // reports the result under 8004.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .setSelectionMode(2)
                .isGif(true)
                .isPreviewImage(true)
                .setEditMediaInterceptListener(null)
                .setCropEngine(new UCropFileEngine())
                .setCompressEngine(new LubanCompressEngine())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (callback != null) {
                            callback.onAlbumResult(8004, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onAlbumResult(8004, null);
                        }
                    }
                });
    }

    /**
     * 选择图片，可配置相机、裁剪、压缩、编辑和预览
     *
     * @param callback        结果回调
     */
    public static void openImagePickerWithOptions(Context context, int maxSelectNum,
                                                  boolean isDisplayCamera, boolean isOpenCrop,
                                                  boolean isCompress, boolean isOpenEdit,
                                                  boolean isPreviewImage, final AlbumResultListener callback) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        // Each feature flag that is false sets its engine or listener to null, which turns that
        // feature off in the picker. The edit listener gets its own options and the sandbox
        // folder. maxSelectNum values of 0 or less become 1, so 0 → 1 and −3 → 1, while 5 stays 5.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .setSelectionMode(2)
                .isGif(true)
                .isPreviewImage(isPreviewImage)
                .setEditMediaInterceptListener(!isOpenEdit ? null : new UCropMediaEditListener(getSandboxDirectory(context), createCropOptions()))
                .setCropEngine(!isOpenCrop ? null : new UCropFileEngine())
                .setCompressEngine(!isCompress ? null : new LubanCompressEngine())
                .isDisplayCamera(isDisplayCamera)
                .setMaxSelectNum(maxSelectNum <= 0 ? 1 : maxSelectNum)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Every image result from this method, including results started through
                        // openImagePicker, reports code 8002.
                        if (callback != null) {
                            callback.onAlbumResult(8002, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onAlbumResult(8002, null);
                        }
                    }
                });
    }

}
