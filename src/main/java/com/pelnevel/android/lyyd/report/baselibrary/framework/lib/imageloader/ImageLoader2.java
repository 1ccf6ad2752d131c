/*
 * Puts two image libraries behind one class. displayImage runs Universal-Image-Loader with options
 * built from DisplayOptions and adapts the caller's listeners. loadImage goes through Glide with a
 * placeholder and a circle or rounded-corner transform. The UIL singleton is set up lazily by
 * init, which displayImage runs first each time, and the two cache-clearing methods act on that
 * same singleton.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载器：displayImage基于Universal-Image-Loader，loadImage基于Glide
 */
public class ImageLoader2 {

    public void init(Context context) {
        // The check keeps UIL from being initialized twice, so init can run before every display.
        // The application context is used so the singleton holds no activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void clearMemoryCache() {
        // Both clearing methods act on UIL's caches only; Glide's caches are untouched.
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void clearDiskCache() {
        ImageLoader.getInstance().clearDiskCache();
    }

    private static DisplayImageOptions toUilOptions(DisplayOptions options, ImageView imageView) {
        // Memory and disk caching are always on. With options null, only caching is set and UIL's
        // defaults cover everything else.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (options != null) {
            if (options.getPlaceHolderImgRes() != null) {
                // Each image id is applied only when set, so a missing one keeps UIL's default for
                // that case.
                builder.showImageOnLoading(options.getPlaceHolderImgRes());
            }
            if (options.getFailImgRes() != null) {
                builder.showImageOnFail(options.getFailImgRes());
            }
            if (options.getEmptyImgRes() != null) {
                builder.showImageForEmptyUri(options.getEmptyImgRes());
            }
            if (options.isCircle() && !(imageView instanceof RoundedImageView)) {  // a RoundedImageView shapes its bitmap itself
                builder.displayer(new CircleBitmapDisplayer());
            }
        }
        return builder.build();
    }

    /**
     * 显示图片；listener、progressListener可为null
     */
    public void displayImage(DisplayOptions options, int type, int loadId, String url, ImageView imageView,
                             final ImageLoadingListener listener, final ImageLoadingProgressListener progressListener) {
        // Initialize lazily from the image view's context before the singleton is used.
        init(imageView.getContext());
        // A null listener or progressListener is passed to UIL as null rather than wrapped in an
        // adapter that would call through a null reference.
        ImageLoader.getInstance().displayImage(url, imageView, toUilOptions(options, imageView), listener == null ? null : new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // FailReason is reduced to its type's name, so FailType.IO_ERROR becomes
                // "IO_ERROR"; a null reason gives null.
                listener.onLoadingFailed(imageUri, view, failReason == null ? null : String.valueOf(failReason.getType()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        }, progressListener == null ? null : new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                progressListener.onProgressUpdate(imageUri, view, current, total);
            }
        });
    }

    /**
     * 以Glide加载url（无url时加载资源loadId）：圆形或按corners(px)圆角，placeHolderImgRes同时作为失败图
     */
    public void loadImage(Context context, Integer loadId, String url, ImageView imageView, boolean isCircle,
                          Integer placeHolderImgRes, float corners) {
        RequestOptions requestOptions = new RequestOptions();
        if (placeHolderImgRes != null) {
            // One drawable covers both loading and failure; with null, neither is set.
            requestOptions = requestOptions.placeholder(placeHolderImgRes).error(placeHolderImgRes);
        }
        // Circle takes priority: when isCircle is true, corners are ignored. Corners of 0 or less
        // apply no transform.
        if (isCircle) {
            requestOptions = requestOptions.transform(new CircleCrop());
        } else if (corners > 0) {
            // Corners are truncated to whole pixels, so 12.7 becomes 12.
            requestOptions = requestOptions.transform(new RoundedCorners((int) corners));
        }
        // Only a null url falls back to the loadId resource; any non-null url is loaded as given.
        Glide.with(context).load(url != null ? url : loadId).apply(requestOptions).into(imageView);
    }
}
